/*
 * Follows one chat that arrives through ChatServer.chatMessage, from the app's database to the
 * session list on the main screen. Customer 42's {^01} message is answered with the stored
 * greeting under ChatServer.token of that customer and the work id. A {^04} message and a text
 * message follow. The session ends up stored with channel 264 and the sender's name as remark, and
 * the list row shows the last text with a badge.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatChannelTest {

	@Test
	public void openingMarkerIsAnsweredWithTheGreeting() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			MainActivity main = chat.login(new AppDriver());
			chat.server.chatMessage(ChatFixture.WORK_ID, 42, "李四", "{^01}");
			ChatFixture.waitFor("the greeting", () -> chat.server.repliesTo("42").size() == 1);
			ChatDatabase db = AppContext.getDatabase();
			assertEquals(db.getGreeting(), chat.server.repliesTo("42").get(0));
			assertEquals(ChatServer.token("42", ChatFixture.WORK_ID), chat.server.replies.get(0).token);

			chat.server.chatMessage(ChatFixture.WORK_ID, 42, "李四", "{^04}");
			chat.server.chatMessage(ChatFixture.WORK_ID, 42, "李四", "在吗");
			// The count is 3 after four incoming and outgoing messages, because the {^04} message
			// is not among the stored rows checked below.
			ChatFixture.waitFor("the message", () -> db.getMessages("42", 0).size() == 3);
			// Rows come newest first: the text (messtype 1), then the agent's greeting (messtype
			// 0), then the notice the app writes for {^01} (messtype 1).
			List<HashMap> messages = db.getMessages("42", 0);
			assertEquals("在吗 1", messages.get(0).get("cusmessage") + " " + messages.get(0).get("messtype"));
			assertEquals(db.getGreeting() + " 0", messages.get(1).get("cusmessage") + " " + messages.get(1).get("messtype"));
			assertEquals("访客开始与您对话 1", messages.get(2).get("cusmessage") + " " + messages.get(2).get("messtype"));
			assertEquals("264", db.getSessionInfo("42").get("channel"));
			assertEquals("李四", db.getRemarkName("42"));

			ListView list = (ListView) main.findViewById(R.id.listview);
			ChatFixture.waitFor("the session row", () -> list.getAdapter().getCount() == 1
					&& text(list, R.id.tv_msg).equals("在吗"));
			assertEquals("李四", text(list, R.id.tv_title));
			assertEquals("2", text(list, R.id.btn_notice));
		}
	}

	/**
	 * Builds the first row's view afresh from the adapter, so it reads the current data even if
	 * the list has not been laid out.
	 */
	private static String text(ListView list, int id) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}
}
