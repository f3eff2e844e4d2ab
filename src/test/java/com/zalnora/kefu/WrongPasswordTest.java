/*
 * Logs in with a wrong password from the login screen and checks that the server's error text
 * reaches the user as a toast. The app must stay where it is: no progress dialog left, the
 * activity not finishing, no activity started, and the agent not logged in on the server.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalnora.kefu.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

	@Test
	public void wrongPasswordShowsTheServersError() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			LoginActivity login = new AppDriver().start(LoginActivity.class, new Intent(chat.app, LoginActivity.class));
			((EditText) login.findViewById(R.id.user_name)).setText("agent");
			((EditText) login.findViewById(R.id.password)).setText("wrong");
			login.findViewById(R.id.btn_login).performClick();
			ChatFixture.waitFor("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(login.progressDialog);
			assertFalse(login.isFinishing());
			assertFalse(chat.server.isLoggedIn(ChatFixture.WORK_ID));
			assertNull(shadowOf(chat.app).getNextStartedActivity());
			// A single 4103 frame shows the app did not send the refused login again.
			assertEquals(1, chat.server.received(4103).size());
		}
	}
}
