/*
 * Checks that left messages and a reply list pushed by the server each become one stored message
 * per visitor and one row in the session list, with fixed text layouts and online status 1.
 * Reply-list sessions are stored with channel 264. Error answers show the server's text as a toast
 * without adding rows.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class LeftMessageTest {

	@Test
	public void leftMessagesAndReplyListAreStoredOfflineAndListed() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			MainActivity main = chat.login(new AppDriver());
			ChatServer.Visitor zhang = new ChatServer.Visitor("L1");
			zhang.name = "张三";
			zhang.phone = "13800000000";
			ChatServer.Visitor wang = new ChatServer.Visitor("L2");
			wang.name = "王五";
			wang.phone = "13900000000";
			chat.server.leaveMessages(ChatFixture.WORK_ID, new ChatServer.Visitor[] { zhang, wang },
					new String[] { "想咨询课程", "请回电" });
			ChatServer.Visitor li = new ChatServer.Visitor("77");
			li.name = "李四";
			chat.server.replyList(ChatFixture.WORK_ID, new ChatServer.Visitor[] { li }, new String[] { "明天再来" });
			ListView list = (ListView) main.findViewById(R.id.listview);
			ChatFixture.waitFor("three session rows", () -> list.getAdapter().getCount() == 3);

			ChatDatabase db = AppContext.getDatabase();
			// A left message is stored as one line of message, name and contact. The reply list
			// uses line breaks instead and shows 无 when the visitor has no phone.
			assertEquals("留言信息：想咨询课程 访客姓名：张三 访客联系方式：13800000000", message(db, "L1"));
			assertEquals("留言信息：请回电 访客姓名：王五 访客联系方式：13900000000", message(db, "L2"));
			assertEquals("留言内容：明天再来\n 学员姓名：李四\n 学员联系方式：无", message(db, "77"));
			for (String cusId : new String[] { "L1", "L2", "77" }) {
				assertEquals("1", db.getSessionInfo(cusId).get("onlineStatus"));
			}
			assertEquals("264", db.getSessionInfo("77").get("channel"));

			// a failed reply shows the server's text; a body that does not parse is dropped
			chat.server.error(ChatFixture.WORK_ID, 8196, 500, "留言读取失败");
			ChatFixture.waitFor("the error text", () -> "留言读取失败".equals(ShadowToast.getTextOfLatestToast()));
			chat.server.error(ChatFixture.WORK_ID, 278, 200, "坏包");
			chat.server.error(ChatFixture.WORK_ID, 278, 404, "没有留言");
			// The 404 text is sent after the 200 packet, so once its toast appears the unparsable
			// one has been passed over with no toast and, as the count shows, no new row.
			ChatFixture.waitFor("the error text", () -> "没有留言".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(3, list.getAdapter().getCount());
		}
	}

	/**
	 * Asserts that the customer has exactly one stored message and returns its text.
	 */
	private static String message(ChatDatabase db, String cusId) {
		List<HashMap> messages = db.getMessages(cusId, 0);
		assertEquals(1, messages.size());
		return (String) messages.get(0).get("cusmessage");
	}
}
