/*
 * Checks how an agent's reply leaves ChatActivity. Typing sends a {^04} reply with flag 1. The
 * send button sends the text with flag 0 under ChatServer.token of visitor and work id, stores it
 * as messtype 0, shows it as the agent's own row with its send time and clears the input, and a
 * click with empty input only toasts. A second session, opened by a chat message on channel 264,
 * is answered with DigestUtils.digest of the work id as token, and that reply reaches only its own
 * customer.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.SessionListFragment;
import com.zalnora.kefu.util.DateFormatter;
import com.zalnora.kefu.util.DigestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatReplyTest {

	@Test
	public void replyGoesOutOnTheSessionsChannelAndIsStored() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			ChatActivity web = chat.openVisitorChat(driver, main);
			EditText input = (EditText) web.findViewById(R.id.et_sendmessage);

			input.setText("请问");
			// Setting the text alone, before any click, must produce exactly one reply.
			ChatFixture.waitFor("the typing marker", () -> chat.server.replies.size() == 1);
			assertEquals(1, chat.server.replies.get(0).flag);
			long sent = System.currentTimeMillis();
			web.findViewById(R.id.btn_send).performClick();
			ChatFixture.waitFor("the reply", () -> chat.server.replies.size() == 2);
			ChatServer.Reply reply = chat.server.replies.get(1);
			assertEquals(Arrays.asList("{^04}", "请问"), chat.server.repliesTo("v1"));
			assertEquals(ChatServer.token("v1", WORK_ID), reply.token);
			assertEquals(0, reply.flag);
			HashMap stored = (HashMap) AppContext.getDatabase().getMessages("v1", 1).get(0);
			assertEquals("请问", stored.get("cusmessage"));
			assertEquals(0, stored.get("messtype"));
			ListView list = (ListView) web.findViewById(R.id.listview);
			View own = Rows.row(list, 1);
			assertEquals(1, list.getAdapter().getItemViewType(1));
			assertEquals("我", Rows.text(own, R.id.tv_name));
			String time = Rows.text(own, R.id.tv_sendtime);
			// The shown time may be one second past sent if the send is stamped after a second
			// boundary, so both formatted values are accepted.
			assertTrue(time, time.equals(DateFormatter.format(String.valueOf(sent)))
					|| time.equals(DateFormatter.format(String.valueOf(sent + 1000))));
			assertEquals("", input.getText().toString());

			web.findViewById(R.id.btn_send).performClick();
			// Nothing goes out on this click: the check at the end still finds only two replies to
			// v1.
			assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

			chat.server.chatMessage(WORK_ID, 501, "张三", "老师好");
			ChatFixture.waitFor("the chat message", () -> AppContext.getDatabase().countSessions("501") == 1);
			web.findViewById(R.id.back_btn).performClick();
			main = driver.follow(MainActivity.class);
			ListView again = Rows.shown(main, SessionListFragment.class);
			// Rows.find looks the row up by name, because the list now holds two sessions and
			// their order is not relied on.
			Rows.click(again, Rows.find(again, "张三"));
			ChatActivity channel264 = driver.follow(ChatActivity.class);
			((EditText) channel264.findViewById(R.id.et_sendmessage)).setText("在的");
			channel264.findViewById(R.id.btn_send).performClick();
			ChatFixture.waitFor("the 264 reply", () -> chat.server.replies.size() == 3);
			assertEquals(Arrays.asList("在的"), chat.server.repliesTo("501"));
			// This token is the digest of the work id alone, unlike the visitor's reply, which
			// used ChatServer.token of customer and work id.
			assertEquals(DigestUtils.digest(WORK_ID), chat.server.replies.get(2).token);
			assertEquals("在的", ((HashMap) AppContext.getDatabase().getMessages("501", 1).get(0)).get("cusmessage"));
			assertEquals(2, chat.server.repliesTo("v1").size());
		}
	}
}
