/*
 * Checks the history tab. After one exchange with visitor v1 and a return to the main screen, the
 * contact is listed with its label and the agent's last message. It opens ChatHistoryActivity with
 * both messages in order. Deleting the contact through the long-press dialogs empties the list and
 * removes its sessions, messages and customer info from the database.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.ChatHistoryActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.MessageListFragment;
import com.zalnora.kefu.ui.widget.SegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

	@Test
	public void contactOpensHistoryAndDeletesWithItsMessages() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			ChatActivity chatScreen = chat.openVisitorChat(driver, main);
			((EditText) chatScreen.findViewById(R.id.et_sendmessage)).setText("您好");
			chatScreen.findViewById(R.id.btn_send).performClick();
			// The reply is sent just before leaving, so the contact row must show the agent's
			// message, not the visitor's, as the last one.
			chatScreen.findViewById(R.id.back_btn).performClick();
			main = driver.follow(MainActivity.class);

			((SegmentView) main.findViewById(R.id.seg_view)).getHistoryView().performClick();
			ListView contacts = Rows.shown(main, MessageListFragment.class);
			assertEquals(1, contacts.getAdapter().getCount());
			assertEquals("客户1", Rows.text(Rows.row(contacts, 0), R.id.tv_title));
			assertEquals("您好", Rows.text(Rows.row(contacts, 0), R.id.tv_msg));
			Rows.click(contacts, 0);
			ChatHistoryActivity history = driver.follow(ChatHistoryActivity.class);
			ListView messages = (ListView) history.findViewById(R.id.listview);
			assertEquals(2, messages.getAdapter().getCount());
			assertEquals("你好", Rows.text(Rows.row(messages, 0), R.id.tv_chatcontent));
			assertEquals("您好", Rows.text(Rows.row(messages, 1), R.id.tv_chatcontent));
			history.findViewById(R.id.back_btn).performClick();
			main = driver.follow(MainActivity.class);

			contacts = Rows.shown(main, MessageListFragment.class);
			// Deleting takes two dialogs: the long press opens one whose left control opens a
			// second, and the first entry of that list is the delete item.
			Rows.longPress(contacts, 0);
			ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
			TextView item = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0);
			assertEquals("删除联系人", item.getText().toString());
			item.performClick();
			// The list, the session count, the messages and the customer info are each checked,
			// since emptying the list alone would not prove the stored data is gone.
			assertEquals(0, Rows.shown(main, MessageListFragment.class).getAdapter().getCount());
			assertEquals(0, (int) AppContext.getDatabase().countSessions("v1"));
			assertEquals(0, AppContext.getDatabase().getMessages("v1", 0).size());
			assertEquals(true, AppContext.getDatabase().getCustomerInfo("v1").isEmpty());
		}
	}
}
