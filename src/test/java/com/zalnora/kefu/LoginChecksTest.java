/*
 * Both tests open LoginActivity without ChatFixture, so no server or service is running. They
 * differ only in whether the connectivity manager reports an active network.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalnora.kefu.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mistakes attemptLogin checks for: each gives its toast and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

	private LoginActivity clickLogin() {
		LoginActivity login = new AppDriver().start(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		login.findViewById(R.id.btn_login).performClick();
		// Idling for zero ms runs the work already due, such as the toast, without moving the
		// clock.
		AppDriver.idle(0);
		return login;
	}

	private static void assertNothingSent(LoginActivity login) {
		// Sending is judged by the SENDBYTE broadcast action, so other broadcasts do not fail the
		// check.
		assertNull(login.progressDialog);
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertEquals(false, "com.zalnora.kefu.service.SENDBYTE".equals(intent.getAction()));
		}
	}

	@Test
	public void noNetwork() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the expected toast is the network one, not the connection one.
		shadowOf(manager).setActiveNetworkInfo(null);
		LoginActivity login = clickLogin();
		assertEquals("网络连接不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertNothingSent(login);
	}

	@Test
	public void notConnectedToTheServerYet() {
		// The network is left as the test runner's default, so the failing check is the missing
		// server connection.
		LoginActivity login = clickLogin();
		assertEquals("正在连接服务器，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertNothingSent(login);
	}
}
