/*
 * Simulates a reboot: with a login saved in preferences, the boot broadcast alone must bring the
 * agent online on the server and in the app, with no screen opened.
 */
package com.zalnora.kefu;

import android.content.Intent;

import com.zalnora.kefu.service.KeepliveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Test
	public void afterBootTheSavedLoginGoesOnline() throws Exception {
		// the login saved before the reboot
		AppContext.savePreference("LOGIN_NAME", "agent");
		AppContext.savePreference("LOGIN_PASSWORD", "secret");
		try (ChatFixture chat = new ChatFixture()) {
			chat.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
			// Waits on both the server's session and KeepliveUtils, so a login that only one side
			// records does not pass.
			ChatFixture.waitFor("the login", () -> chat.server.isLoggedIn(ChatFixture.WORK_ID) && KeepliveUtils.isLoggedIn());
		}
	}
}
