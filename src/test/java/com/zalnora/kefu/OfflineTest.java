/*
 * Opens three sessions, enters the chat with A1, then sends visitors offline in three ways. B1 and
 * C1 go offline through two different server calls while their chats are closed, and last the open
 * chat itself goes offline. In each case the database must set online status 1 and store the
 * offline notice, with message type 4 for the closed chats and 1 for the open one. Only the last
 * case hides the input bar and shows the chat's alert title.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.adapter.HistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
	static final String NOTICE = "访客已下线,请长按并关闭会话";

	@Test
	public void offlineNoticesAreStoredAndCloseTheOpenChat() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			for (String cusId : new String[] { "A1", "B1", "C1" }) {
				chat.server.visitorSays(ChatFixture.WORK_ID, new ChatServer.Visitor(cusId), "你好");
			}
			ListView list = (ListView) main.findViewById(R.id.listview);
			ChatFixture.waitFor("three session rows", () -> list.getAdapter().getCount() == 3);
			HistoryAdapter sessions = (HistoryAdapter) list.getAdapter();
			int row = 0;
			// The order of the session rows is not assumed, so the loop scans for A1's row.
			while (!sessions.getCusId(row).equals("A1")) {
				row++;
			}
			list.performItemClick(sessions.getView(row, null, list), row, row);
			ChatActivity chatScreen = driver.follow(ChatActivity.class);
			View input = chatScreen.findViewById(R.id.rl_bottom);
			assertEquals(View.VISIBLE, input.getVisibility());

			ChatDatabase db = AppContext.getDatabase();
			chat.server.visitorOffline(ChatFixture.WORK_ID, "B1");
			chat.server.customerOffline(ChatFixture.WORK_ID, "C1");
			ChatFixture.waitFor("B1 and C1 offline", () -> db.getOnlineStatus("B1") == 1 && db.getOnlineStatus("C1") == 1);
			assertEquals(NOTICE + " 4", lastMessage(db, "B1"));
			assertEquals(NOTICE + " 4", lastMessage(db, "C1"));
			// B1 and C1 going offline leaves the open chat with A1 unchanged.
			assertEquals(View.VISIBLE, input.getVisibility());

			chat.server.openChatOffline(ChatFixture.WORK_ID);
			ChatFixture.waitFor("A1 offline", () -> db.getOnlineStatus("A1") == 1);
			assertEquals(NOTICE + " 1", lastMessage(db, "A1"));
			assertEquals(View.GONE, input.getVisibility());
			assertEquals(View.VISIBLE, chatScreen.findViewById(R.id.chat_alert_title).getVisibility());
			ListView messages = (ListView) chatScreen.findViewById(R.id.listview);
			// The chat row shows the notice alone; the " 1" in the stored check is the message
			// type that lastMessage appends.
			View last = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
			assertEquals(NOTICE, ((TextView) last.findViewById(R.id.tv_chatcontent)).getText().toString());
		}
	}

	/**
	 * Reads one message for the visitor through getMessages(cusId, 1) and joins its cusmessage and
	 * messtype with a space, e.g. NOTICE + " 4". An empty result makes get(0) throw.
	 */
	private static String lastMessage(ChatDatabase db, String cusId) {
		List<HashMap> messages = db.getMessages(cusId, 1);
		return messages.get(0).get("cusmessage") + " " + messages.get(0).get("messtype");
	}
}
