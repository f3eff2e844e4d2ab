/*
 * Checks that a second login with the same account, written to the server from a raw socket, makes
 * the main screen finish, posts an alert notification, and starts LoginActivity with the
 * otherlogin extra, which then shows the forced-offline toast.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalnora.kefu.data.LoginManager;
import com.zalnora.kefu.ui.LoginActivity;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class KickTest {

	@Test
	public void loginElsewhereSendsThisAppBackToLogin() throws Exception {
		// Try-with-resources closes the extra socket first and the fixture after it.
		try (ChatFixture chat = new ChatFixture(); Socket other = new Socket("127.0.0.1", chat.server.getPort())) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			// another device logs in with the same account
			OutputStream out = other.getOutputStream();
			// The packet comes from the app's own LoginManager, so the server sees the same
			// account logging in from a second connection.
			out.write(new LoginManager().getLoginPacket());
			out.flush();
			ChatFixture.waitFor("the kick", main::isFinishing);
			NotificationManager manager = (NotificationManager) chat.app.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notice = shadowOf(manager).getAllNotifications().get(0);
			assertEquals("帐号在别处登录", notice.extras.getString(Notification.EXTRA_TITLE));
			// Peeking leaves the intent queued, so follow can still start LoginActivity from it.
			Intent next = shadowOf(chat.app).peekNextStartedActivity();
			assertTrue(next.getBooleanExtra("otherlogin", false));
			driver.follow(LoginActivity.class);
			assertEquals("帐号在别处登录，您被迫下线！", ShadowToast.getTextOfLatestToast());
		}
	}
}
