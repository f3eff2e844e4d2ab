/*
 * Follows a web visitor's conversation from the session list into ChatActivity. After a {^04}
 * message the title shows a typing hint and returns to the session title only after about twenty
 * seconds. The info line shows the visitor's referer and opens it with an ACTION_VIEW intent.
 * After a reply from the agent and the visitor going offline, the chat is reopened from the list,
 * and all four rows are checked for text, sender label and side.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.SessionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

	@Test
	public void conversationTypingHintAndVisitorsPage() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			ChatServer.Visitor visitor = new ChatServer.Visitor("v1");
			visitor.referer = "http://school.example/kecheng.html";
			chat.server.visitorSays(WORK_ID, visitor, "你好");
			// A text starting with {^02} is shown with the marker stripped and labelled as a
			// system message, as the expected rows below show.
			chat.server.visitorSays(WORK_ID, visitor, "{^02}已为您转接");
			ListView sessions = Rows.shown(main, SessionListFragment.class);
			ChatFixture.waitFor("the session", () -> sessions.getAdapter().getCount() == 1
					&& Rows.text(Rows.row(sessions, 0), R.id.tv_msg).equals("已为您转接"));
			Rows.click(sessions, 0);
			ChatActivity screen = driver.follow(ChatActivity.class);

			TextView title = (TextView) screen.findViewById(R.id.titleTv);
			long typed = Instant.now().toEpochMilli();
			chat.server.visitorSays(WORK_ID, visitor, "{^04}");
			ChatFixture.waitFor("the typing hint", () -> Rows.tick(1000) && title.getText().toString().equals("对方正在输入中..."));
			ChatFixture.waitFor("the hint to end", () -> Rows.tick(1000) && title.getText().toString().equals("与客户1会话中"));
			// Real time from the {^04} message to the title's return must exceed 19000 ms, so the
			// hint cannot end early.
			assertTrue(Instant.now().toEpochMilli() - typed > 19000);

			TextView info = (TextView) screen.findViewById(R.id.chat_info_text);
			assertEquals(visitor.referer, info.getText().toString());
			info.performClick();
			// The page intent is read without idling, so the click must start it directly.
			Intent page = shadowOf(chat.app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(visitor.referer, page.getDataString());

			((EditText) screen.findViewById(R.id.et_sendmessage)).setText("您好");
			screen.findViewById(R.id.btn_send).performClick();
			chat.server.visitorOffline(WORK_ID, "v1");
			// Four rows: the visitor's two messages, the agent's reply and the offline notice.
			ChatFixture.waitFor("the offline notice", () -> ((ListView) screen.findViewById(R.id.listview)).getCount() == 4);
			screen.findViewById(R.id.back_btn).performClick();
			main = driver.follow(MainActivity.class);
			Rows.click(Rows.shown(main, SessionListFragment.class), 0);
			// The chat is reopened from the session list, so the rows checked below belong to a
			// newly started ChatActivity, not to the one just left.
			ListView list = (ListView) driver.follow(ChatActivity.class).findViewById(R.id.listview);
			ListAdapter rows = list.getAdapter();
			// Each row holds bubble text, tv_name label and adapter view type. The two system
			// messages have different view types, so the type is checked per row and not derived
			// from the label.
			String[][] expected = { { "你好", "客户1", "0" }, { "已为您转接", "[系统消息]", "1" }, { "您好", "我", "1" },
					{ "访客已下线,请长按并关闭会话", "[系统消息]", "0" } };
			assertEquals(expected.length, rows.getCount());
			for (int i = 0; i < expected.length; i++) {
				assertEquals(expected[i][0], Rows.text(Rows.row(list, i), R.id.tv_chatcontent));
				assertEquals(expected[i][1], Rows.text(Rows.row(list, i), R.id.tv_name));
				assertEquals(expected[i][2], String.valueOf(rows.getItemViewType(i)));
			}
		}
	}
}
