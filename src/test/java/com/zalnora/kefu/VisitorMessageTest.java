/*
 * Sends a visitor's message from the chat server to a logged-in app and checks where it lands: an
 * acknowledgement (command 32769) that echoes its sequence number and the work id, customer and
 * session rows in the app's database, and the first row of the main screen's session list. A
 * second round of marked messages then checks which ones are acknowledged and stored, that the
 * customer row is not duplicated, and that the same list row is updated.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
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
public class VisitorMessageTest {

	@Test
	public void newVisitorIsStoredAcknowledgedAndListed() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			MainActivity main = chat.login(new AppDriver());
			ChatServer.Visitor visitor = new ChatServer.Visitor("v100");
			visitor.ip = "10.0.0.8";
			visitor.os = "Windows";
			visitor.browser = "Firefox";
			visitor.referer = "http://school.example/course";
			visitor.searchReferer = "http://www.bing.com/search?q=kefu";
			visitor.area = "北京";
			visitor.name = "张三";
			visitor.phone = "13800000000";
			visitor.imageUrl = "http://school.example/a.png";
			visitor.sessionId = "s-1";
			visitor.courseName = "英语";
			// visitorSays throws unless WORK_ID is logged in, so the login above must come first;
			// the returned sequence is the one the acknowledgement has to echo.
			int seq = chat.server.visitorSays(ChatFixture.WORK_ID, visitor, "你好");
			// Frames are recorded on the server's reader thread, so the test polls until the first
			// acknowledgement has arrived before reading it.
			ChatFixture.waitFor("the ACK", () -> chat.server.received(32769).size() == 1);
			ChatServer.Frame ack = chat.server.received(32769).get(0);
			assertEquals(seq, ack.sequence);
			// Bytes 16 to 19, right after the 16-byte header, must decode to the work id.
			assertEquals(ChatFixture.WORK_ID, new String(ack.data, 16, 4));

			ChatDatabase db = AppContext.getDatabase();
			HashMap customer = db.getCustomerInfo("v100");
			assertEquals("张三", customer.get("remarkname"));
			assertEquals("10.0.0.8 Windows Firefox 北京 13800000000 http://school.example/a.png http://www.bing.com/search?q=kefu",
					customer.get("cusip") + " " + customer.get("cusos") + " " + customer.get("cusbrowser") + " "
							+ customer.get("cusarea") + " " + customer.get("phone") + " " + customer.get("imageurl") + " "
							+ customer.get("senginreferer"));
			HashMap session = db.getSessionInfo("v100");
			// 8193 is the command of the visitor's message, and the referer is stored with the
			// session rather than the customer.
			assertEquals("8193 s-1 0 英语 http://school.example/course", session.get("channel") + " " + session.get("sessionid")
					+ " " + session.get("onlineStatus") + " " + session.get("kechengname") + " " + session.get("referer"));

			ListView list = (ListView) main.findViewById(R.id.listview);
			ChatFixture.waitFor("the session row", () -> list.getAdapter().getCount() == 1);
			assertRow(list, "张三", "你好", "1");

			// {^04} is neither stored nor acknowledged; {^01} and {^02} are stored without the marker
			chat.server.visitorSays(ChatFixture.WORK_ID, visitor, "{^04}");
			chat.server.visitorSays(ChatFixture.WORK_ID, visitor, "{^01}开始");
			int last = chat.server.visitorSays(ChatFixture.WORK_ID, visitor, "{^02}系统");
			ChatFixture.waitFor("two more ACKs", () -> chat.server.received(32769).size() == 3);
			assertEquals(last, chat.server.received(32769).get(2).sequence);
			// Messages come back newest first. The server sends messtype 1 every time, so the
			// stored 3 and 0 come from the app handling the {^02} and {^01} markers.
			List<HashMap> messages = db.getMessages("v100", 0);
			assertEquals(3, messages.size());
			assertEquals("系统 3", messages.get(0).get("cusmessage") + " " + messages.get(0).get("messtype"));
			assertEquals("开始 0", messages.get(1).get("cusmessage") + " " + messages.get(1).get("messtype"));
			assertEquals("你好 1", messages.get(2).get("cusmessage") + " " + messages.get(2).get("messtype"));
			// Four messages from one visitor id must leave exactly one customer row.
			Cursor count = db.database.rawQuery("select count(*) from customer", null);
			count.moveToFirst();
			assertEquals(1, count.getInt(0));
			count.close();
			ChatFixture.waitFor("the updated row", () -> rowText(list, R.id.tv_msg).equals("系统"));
			assertEquals(1, list.getAdapter().getCount());
			// The unread count of 3 matches the three stored messages; {^04} adds nothing.
			assertRow(list, "张三", "系统", "3");
		}
	}

	private static void assertRow(ListView list, String title, String message, String unread) {
		assertEquals(title, rowText(list, R.id.tv_title));
		assertEquals(message, rowText(list, R.id.tv_msg));
		assertEquals(unread, rowText(list, R.id.btn_notice));
	}

	/**
	 * No view is passed for reuse, so each call builds row 0 from the adapter's current data.
	 */
	private static String rowText(ListView list, int id) {
		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(0, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
