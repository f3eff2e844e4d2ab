/*
 * Toggles the agent's online state twice from the account screen. With a visitor session open, the
 * first click must send that visitor a {^03} reply, log the agent out on the server, finish the
 * main screen and make KeepliveUtils report unavailable. The second click must show the online
 * toast, log in again with a second 4103 request and make KeepliveUtils available again.
 */
package com.zalnora.kefu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.AppDriver;
import com.zalnora.kefu.ChatFixture;
import com.zalnora.kefu.R;
import com.zalnora.kefu.service.KeepliveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineSwitchTest {

	@Test
	public void switchingOffLogsOutAndSwitchingOnLogsInAgain() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			// The session gives the offline switch a visitor whose replies can be checked for
			// {^03}.
			chat.server.visitorSays(ChatFixture.WORK_ID, new ChatServer.Visitor("v1"), "你好");
			ChatFixture.waitFor("the session", () -> AppContext.getDatabase().getSessionCustomerIds().contains("v1"));

			AccountActivity account = driver.start(AccountActivity.class, new Intent(chat.app, AccountActivity.class));
			account.findViewById(R.id.account_btn_one).performClick();
			ChatFixture.waitFor("the offline mode", () -> chat.server.repliesTo("v1").contains("{^03}")
					&& !chat.server.isLoggedIn(ChatFixture.WORK_ID));
			assertTrue(main.isFinishing());
			assertFalse(KeepliveUtils.isAvailable());
			driver.follow(LoginActivity.class);

			account = driver.start(AccountActivity.class, new Intent(chat.app, AccountActivity.class));
			account.findViewById(R.id.account_btn_one).performClick();
			// The expected toast text keeps its trailing space because the comparison is exact.
			assertEquals("切换到在线模式 ", ShadowToast.getTextOfLatestToast());
			ChatFixture.waitFor("the login again", () -> chat.server.isLoggedIn(ChatFixture.WORK_ID));
			assertEquals(2, chat.server.received(4103).size());
			assertTrue(KeepliveUtils.isAvailable());
		}
	}
}
