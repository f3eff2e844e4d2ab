/*
 * Covers the session list: how rows show title, unread count, source icon and time, and the rule
 * that a session can be deleted only after it has been read. Two visitors arrive with search
 * referers. The long-press delete on unread v1 is refused with a toast and leaves its session
 * stored. After v1's chat is opened and left, the same delete removes it from the database and the
 * list.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.SessionListFragment;
import com.zalnora.kefu.util.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class SessionListTest {

	@Test
	public void sessionsShowOpenChatAndDeleteOnlyWhenRead() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			ChatServer.Visitor bing = new ChatServer.Visitor("v1");
			// The referer's search site picks the source icon checked below: source_bing for v1
			// and source_google for v2.
			bing.searchReferer = "http://cn.bing.com/search?q=peixun";
			ChatServer.Visitor google = new ChatServer.Visitor("v2");
			google.searchReferer = "https://www.google.com/search?q=peixun";
			chat.server.visitorSays(WORK_ID, bing, "你好");
			chat.server.visitorSays(WORK_ID, google, "在吗");
			chat.server.visitorSays(WORK_ID, google, "学费多少");
			ListView list = Rows.shown(main, SessionListFragment.class);
			// Waiting for 学费多少 on row 0 makes sure v2's second message has arrived and v2 sits on
			// top.
			ChatFixture.waitFor("both sessions", () -> list.getAdapter().getCount() == 2
					&& Rows.text(Rows.row(list, 0), R.id.tv_msg).equals("学费多少"));

			// Default titles follow arrival order, and btn_notice counts unread messages: 2 for v2
			// and 1 for v1.
			assertEquals("客户2", Rows.text(Rows.row(list, 0), R.id.tv_title));
			assertEquals("2", Rows.text(Rows.row(list, 0), R.id.btn_notice));
			assertEquals(R.drawable.source_google, Rows.icon(Rows.row(list, 0), R.id.iv_icon));
			String stored = (String) AppContext.getDatabase().getCustomerInfo("v2").get("messtime_last");
			// The shown time is the stored messtime_last passed through DateFormatter.format.
			assertEquals(DateFormatter.format(stored), Rows.text(Rows.row(list, 0), R.id.tv_time));
			assertEquals("客户1", Rows.text(Rows.row(list, 1), R.id.tv_title));
			assertEquals("1", Rows.text(Rows.row(list, 1), R.id.btn_notice));
			assertEquals(R.drawable.source_bing, Rows.icon(Rows.row(list, 1), R.id.iv_icon));

			// unread: the confirmed delete is refused
			Rows.longPress(list, 1);
			// The dialog's left button confirms the delete; the idle lets the refusal toast be
			// posted.
			ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
			AppDriver.idle(10);
			assertEquals("请阅读后再删除", ShadowToast.getTextOfLatestToast());
			assertEquals(1, (int) AppContext.getDatabase().countSessions("v1"));

			ListView again = Rows.shown(main, SessionListFragment.class);
			// Opening the chat and going back is what lets the next delete of v1 go through.
			Rows.click(again, Rows.find(again, "客户1"));
			ChatActivity chatScreen = driver.follow(ChatActivity.class);
			assertEquals("与客户1会话中", Rows.text(chatScreen.getWindow().getDecorView(), R.id.titleTv));
			chatScreen.findViewById(R.id.back_btn).performClick();
			main = driver.follow(MainActivity.class);

			// read: the delete goes through
			ListView after = Rows.shown(main, SessionListFragment.class);
			Rows.longPress(after, Rows.find(after, "客户1"));
			ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
			assertEquals(0, (int) AppContext.getDatabase().countSessions("v1"));
			ListView rebuilt = Rows.shown(main, SessionListFragment.class);
			assertEquals(1, rebuilt.getAdapter().getCount());
			assertEquals(-1, Rows.find(rebuilt, "客户1"));

			// a visitor's own name that starts like the default names is passed over
			ChatServer.Visitor manager = new ChatServer.Visitor("v3");
			manager.name = "客户经理";
			chat.server.visitorSays(WORK_ID, manager, "你好");
			// v4 is expected to get 客户3, so 客户经理 does not advance the count and the deleted 客户1
			// does not give its number back.
			chat.server.visitorSays(WORK_ID, new ChatServer.Visitor("v4"), "你好");
			ChatFixture.waitFor("the next default name", () -> "客户3".equals(AppContext.getDatabase().getRemarkName("v4")));
		}
	}
}
