/*
 * Exercises the chat screen's tools with a visitor created without a referer. A quick-reply phrase
 * saved through CyyEditActivity is sent with its braces filled from the account given to
 * ChatServer. A smiley picked from the face grid is sent as its bracketed name and drawn as one
 * image. A long press copies a bubble's text. The info line opens nothing, both in the first chat
 * and when the chat is reopened from a notification intent.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.CyyActivity;
import com.zalnora.kefu.ui.CyyEditActivity;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

	@Test
	public void quickReplySmileyCopyAndNoPage() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			String phrase = "欢迎咨询{学校名称}，电话{学校电话}，地址{学校地址}，网址{学校网址}";
			CyyEditActivity edit = driver.start(CyyEditActivity.class, new Intent(chat.app, CyyEditActivity.class));
			((EditText) edit.findViewById(R.id.cyy_edit_text)).setText(phrase);
			edit.findViewById(R.id.title_save).performClick();
			driver.follow(CyyActivity.class);
			ChatActivity screen = chat.openVisitorChat(driver, main);

			screen.findViewById(R.id.chat_info_text).performClick();
			// Visitor v1 has no referer, so tapping the info line must start no activity.
			assertNull(shadowOf(chat.app).getNextStartedActivity());

			screen.findViewById(R.id.btn_cyy).performClick();
			AlertDialog phrases = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog lists 16 phrases, and the one just saved is the last, at index 15.
			assertEquals(16, shadowOf(phrases).getItems().length);
			assertEquals(phrase, shadowOf(phrases).getItems()[15].toString());
			shadowOf(phrases).clickOnItem(15);
			// Each brace placeholder is replaced by the matching account field passed to
			// ChatServer in ChatFixture: school name, phone, address and site.
			String filled = "欢迎咨询某某学校，电话010-12345678，地址北京，网址http://school.example";
			ChatFixture.waitFor("the quick reply", () -> chat.server.repliesTo("v1").contains(filled));

			screen.findViewById(R.id.btn_face).performClick();
			// Idling runs the queued work of the face button before the panel's visibility is
			// read.
			AppDriver.idle(10);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_facechoose).getVisibility());
			GridView faces = (GridView) ((ViewPager) screen.findViewById(R.id.vp_contains)).getChildAt(0);
			// Item 0 of the first grid page must be the smiley whose text is [鄙视] and whose image
			// is R.drawable.f000, as the asserts below require.
			faces.performItemClick(null, 0, 0);
			EditText input = (EditText) screen.findViewById(R.id.et_sendmessage);
			assertEquals("[鄙视]", input.getText().toString());
			screen.findViewById(R.id.btn_send).performClick();
			ChatFixture.waitFor("the smiley", () -> chat.server.repliesTo("v1").size() == 3);
			// The {^04} between the two is the typing reply sent when the smiley text went into
			// the input.
			assertEquals(Arrays.asList(filled, "{^04}", "[鄙视]"), chat.server.repliesTo("v1"));
			ListView list = (ListView) screen.findViewById(R.id.listview);
			Spanned bubble = (Spanned) ((TextView) Rows.row(list, 2).findViewById(R.id.tv_chatcontent)).getText();
			// The bubble must carry exactly one ImageSpan spanning its whole text, so the
			// bracketed name is drawn as the picture, not as letters.
			ImageSpan[] images = bubble.getSpans(0, bubble.length(), ImageSpan.class);
			assertEquals(1, images.length);
			assertEquals(0, bubble.getSpanStart(images[0]));
			assertEquals(bubble.length(), bubble.getSpanEnd(images[0]));
			assertTrue(((BitmapDrawable) images[0].getDrawable()).getBitmap()
					.sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.f000)));

			// Row 0 is the visitor's 你好; a long press on its bubble must put that text on the
			// clipboard and show a toast.
			Rows.row(list, 0).findViewById(R.id.tv_chatcontent).performLongClick();
			assertEquals("你好", ((ClipboardManager) chat.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
			assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());

			// a tapped notification brings the chat back without the visitor's page
			driver.start(MainActivity.class, new Intent(chat.app, MainActivity.class).putExtra("NOTICE", true));
			// Starting MainActivity with NOTICE set to true must lead straight to ChatActivity,
			// which follow checks.
			ChatActivity back = driver.follow(ChatActivity.class);
			back.findViewById(R.id.chat_info_text).performClick();
			assertNull(shadowOf(chat.app).getNextStartedActivity());
		}
	}
}
