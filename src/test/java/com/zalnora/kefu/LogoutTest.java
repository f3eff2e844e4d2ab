/*
 * Drives a logout from the account screen while visitor v1 has a session, then checks the server
 * and the screens. The account screen is started only after the database lists v1, so there is a
 * visitor to tell. The test ends once the server holds a reply to v1 with the expected marker and
 * no longer counts WORK_ID as logged in; both screens must then be finishing and the login screen
 * started next.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnora.kefu.ui.AccountActivity;
import com.zalnora.kefu.ui.LoginActivity;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@Test
	public void logoutTellsTheVisitorsAndClosesEveryScreen() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			chat.server.visitorSays(ChatFixture.WORK_ID, new ChatServer.Visitor("v1"), "你好");
			ChatFixture.waitFor("the session", () -> AppContext.getDatabase().getSessionCustomerIds().contains("v1"));
			AccountActivity account = driver.start(AccountActivity.class, new Intent(chat.app, AccountActivity.class));

			// The first row of the third account list opens a dialog, and the first item of its
			// content is the one clicked to log out.
			shadowOf((ListView) account.findViewById(R.id.account_list_3)).performItemClick(0);
			LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
			items.getChildAt(0).performClick();

			ChatFixture.waitFor("the logout", () -> chat.server.repliesTo("v1").contains("{^03}")
					&& !chat.server.isLoggedIn(ChatFixture.WORK_ID));
			assertTrue(main.isFinishing());
			assertTrue(account.isFinishing());
			driver.follow(LoginActivity.class);
		}
	}
}
