/*
 * Checks that a heartbeat is answered, which moves the service's last active time past the login.
 * It also checks that after the server drops its connections the main screen shows its banner, the
 * app logs in a second time and the banner hides again.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

	@Test
	public void heartbeatsAreAnsweredAndALostConnectionLogsInAgain() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			MainActivity main = chat.login(new AppDriver());
			long loggedInAt = KeepliveUtils.keepliveService.getLastActiveTime();
			// Advances the main looper one second before polling for a newer active time.
			AppDriver.idle(1000);
			ChatFixture.waitFor("a heartbeat answer", () -> lastActive() > loggedInAt);
			assertTrue(chat.server.received(4097).size() > 0);

			chat.server.dropConnections();
			View banner = main.findViewById(R.id.alert_title);
			ChatFixture.waitFor("the lost connection", () -> banner.getVisibility() == View.VISIBLE);
			// The count under 4103 was one after the first login, so two means the app logged in
			// again on its own.
			ChatFixture.waitFor("the second login", () -> chat.server.received(4103).size() == 2
					&& chat.server.isLoggedIn(ChatFixture.WORK_ID));
			ChatFixture.waitFor("the banner to hide", () -> banner.getVisibility() == View.GONE);
		}
	}

	/**
	 * Rethrows any exception from getLastActiveTime as an IllegalStateException so it can be
	 * called inside a waitFor condition.
	 */
	private static long lastActive() {
		try {
			return KeepliveUtils.keepliveService.getLastActiveTime();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
