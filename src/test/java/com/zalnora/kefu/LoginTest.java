/*
 * Logs in once through ChatFixture and checks what the login leaves behind: exactly one entry
 * under 4103 on the server, the account's work id, nickname and company in Settings, a database
 * named after the work id, and no LoginActivity on the stack.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnora.kefu.data.Settings;
import com.zalnora.kefu.database.KefuDatabaseHelper;
import com.zalnora.kefu.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void rightPasswordOpensMainScreen() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			chat.login(new AppDriver());
			assertEquals(1, chat.server.received(4103).size());
			assertTrue(chat.server.isLoggedIn(ChatFixture.WORK_ID));
			assertEquals(ChatFixture.WORK_ID, Settings.getWorkId());
			assertEquals("小王", Settings.getNickname());
			assertEquals("某某学校", Settings.getCompany());
			// The database file is chosen per work id, giving 8001.db here.
			assertEquals(ChatFixture.WORK_ID + ".db", KefuDatabaseHelper.databaseName);
			ActivityStack.getInstance();
			assertEquals(null, ActivityStack.findActivity(LoginActivity.class));
		}
	}
}
