/*
 * Stores visitor messages through MessageSaver.saveMessage, then starts a screen and reads the
 * result. Starting the main screen with 101 stored visitors must drop the first hundred and keep
 * the last. The history screen for one visitor with 101 messages must list all of them in stored
 * order.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zalnora.kefu.data.MessageSaver;
import com.zalnora.kefu.ui.ChatHistoryActivity;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Screens fed from what the app has stored, without a server. */
@RunWith(RobolectricTestRunner.class)
public class StoredScreensTest {

	@Test
	public void mainScreenPurgesTheFirstHundredVisitors() {
		for (int i = 0; i <= 100; i++) {
			// %03d pads to three digits, v000 to v100, so the hundredth visitor stored is v099.
			store(String.format("v%03d", i), "你好");
		}
		new AppDriver().start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		assertEquals(true, AppContext.getDatabase().getCustomerInfo("v099").isEmpty());
		assertEquals(0, AppContext.getDatabase().getMessages("v000", 0).size());
		// The kept visitor is named 客户101, the default name of the 101st visitor stored, and it
		// keeps its one message.
		assertEquals("客户101", AppContext.getDatabase().getRemarkName("v100"));
		assertEquals(1, AppContext.getDatabase().getMessages("v100", 0).size());
	}

	@Test
	public void historyScreenShowsEveryStoredMessage() {
		for (int i = 0; i <= 100; i++) {
			store("v1", "消息" + i);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
				.putExtra("cusid", "v1").putExtra("title", "客户1");
		ListView list = (ListView) new AppDriver().start(ChatHistoryActivity.class, intent).findViewById(R.id.listview);
		assertEquals(101, list.getAdapter().getCount());
		assertEquals("消息0", Rows.text(Rows.row(list, 0), R.id.tv_chatcontent));
		assertEquals("消息100", Rows.text(Rows.row(list, 100), R.id.tv_chatcontent));
		assertEquals("客户1", Rows.text(Rows.row(list, 100), R.id.tv_name));
	}

	/** A visitor's message, stored the way the app stores one it received. */
	private static void store(String cusId, String text) {
		HashMap<String, String> message = new HashMap<String, String>();
		message.put("cusid", cusId);
		message.put("cusmessage", text);
		// messtime is in whole seconds since the epoch.
		message.put("messtime", String.valueOf(System.currentTimeMillis() / 1000));
		message.put("messtype", "1");
		message.put("remarkname", "");
		message.put("channel", "8193");
		MessageSaver.saveMessage(message, 0, 0);
	}
}
