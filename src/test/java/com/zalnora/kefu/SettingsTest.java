/*
 * Drives the settings screens, one area per test: the account menu, the notification switches, the
 * about row, quick replies, and the greeting. Screens are started and followed through a
 * per-instance AppDriver, and rows are read and clicked through new views from each list's
 * adapter. saveRefused checks a rule shared by both editors: a refused save shows its toast and
 * opens no dialog. The quick-reply tests start from 15 stock replies, with FIRST_REPLY on top.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.data.Settings;
import com.zalnora.kefu.ui.AboutActivity;
import com.zalnora.kefu.ui.AccountActivity;
import com.zalnora.kefu.ui.CyyActivity;
import com.zalnora.kefu.ui.CyyEditActivity;
import com.zalnora.kefu.ui.EditWelcomActivity;
import com.zalnora.kefu.ui.NoticeActivity;
import com.zalnora.kefu.ui.adapter.CyyAdapter;
import com.zalnora.kefu.ui.adapter.CyyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final String FIRST_REPLY = "您好，我是您的课程顾问咨询师，请问有什么可以帮助您？";
	/**
	 * new char[201] is filled with '\0', so replacing that character yields 201 copies of 字, one
	 * more than the 200 the toast allows.
	 */
	static final String LONG_TEXT = new String(new char[201]).replace('\0', '字');
	/**
	 * JUnit builds a new instance for each test method, so every test gets its own driver.
	 */
	final AppDriver driver = new AppDriver();

	/**
	 * Builds a new view for the row with a null convertView and reads the given child's text;
	 * nothing on screen is touched.
	 */
	static String row(ListView list, int position, int textId) {
		TextView view = list.getAdapter().getView(position, null, list).findViewById(textId);
		return view.getText().toString();
	}

	static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	<T extends Activity> T start(Class<T> type) {
		return driver.start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Types text the way a keyboard does, one insertion at the end. */
	static void type(EditText edit, String text) {
		edit.getText().append(text);
	}

	static void saveRefused(Activity screen, EditText edit, String text, String toast) {
		// Resetting first means a null latest dialog after the save shows that this attempt opened
		// no confirmation.
		ShadowAlertDialog.reset();
		edit.setText(text);
		screen.findViewById(R.id.title_save).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void accountShowsNicknameAndOpensQuickRepliesAndGreeting() {
		// The nickname is set before the screen starts, so the first account row's second text
		// shows it.
		Settings.setNickname("小王");
		AccountActivity account = start(AccountActivity.class);
		assertEquals("小王", row(account.findViewById(R.id.account_list_1), 0, R.id.list_text_2));
		click(account.findViewById(R.id.account_list_4), 0);
		CyyActivity replies = driver.follow(CyyActivity.class);
		replies.findViewById(R.id.back_btn).performClick();
		account = driver.follow(AccountActivity.class);
		ListView menu = account.findViewById(R.id.account_list_4);
		// The expected text keeps its two leading spaces; this second row of the fourth list opens
		// the greeting editor.
		assertEquals("  修改欢迎语", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());
		click(menu, 1);
		driver.follow(EditWelcomActivity.class);
	}

	@Test
	public void noticeSwitchesShowAndSaveTheSettingTheAlertsRead() {
		AppContext.saveBoolean("KEY_NOTIFICATION_SOUND", false);
		NoticeActivity notice = start(NoticeActivity.class);
		// A tap flips what the switch shows: sound was saved off, vibration is unset (on).
		notice.findViewById(R.id.notice_btn_one).performClick();
		notice.findViewById(R.id.notice_btn_two).performClick();
		assertTrue(AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"));
		assertFalse(AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"));
		notice.findViewById(R.id.notice_btn_one).performClick();
		assertFalse(AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"));
	}

	@Test
	public void aboutShowsVersionAndReleaseMode() {
		AboutActivity about = start(AboutActivity.class);
		// The about list's first row shows version 1.0 followed by the release mode in brackets.
		assertEquals("1.0(" + StorageConfig.MODE_REL + ")", row(about.getListView(), 0, R.id.list_text_2));
	}

	@Test
	public void quickRepliesListedAndAddedWithTheirChecks() {
		CyyActivity replies = start(CyyActivity.class);
		ListView list = replies.findViewById(R.id.cyy_show_list);
		assertEquals(15, list.getAdapter().getCount());
		assertEquals(FIRST_REPLY, row(list, 0, R.id.cyy_text));
		replies.findViewById(R.id.title_save).performClick();
		CyyEditActivity add = driver.follow(CyyEditActivity.class);
		EditText edit = add.findViewById(R.id.cyy_edit_text);
		// A single space counts as empty, and the stock first reply is refused as a duplicate.
		saveRefused(add, edit, " ", "请填写常用语!");
		saveRefused(add, edit, LONG_TEXT, "内容限制200字数以内！");
		saveRefused(add, edit, FIRST_REPLY, "已存在相同内容的常用语!");
		edit.setText("明天见");
		// The surrogate pair is one character outside the Basic Multilingual Plane; typing it
		// gives the toast and leaves only 明天见 in the field.
		type(edit, "\uD83D\uDE00");
		assertEquals("暂不支持表情图", ShadowToast.getTextOfLatestToast());
		assertEquals("明天见", edit.getText().toString());
		add.findViewById(R.id.title_save).performClick();
		assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
		list = driver.follow(CyyActivity.class).findViewById(R.id.cyy_show_list);
		assertEquals(16, list.getAdapter().getCount());
		assertEquals("明天见", row(list, 15, R.id.cyy_text));
		// a list that starts empty is filled by refresh
		CyyAdapter empty = new CyyAdapter(replies, new ArrayList<CyyItem>());
		empty.refresh();
		// refresh loads what is stored, including the reply added above, so the adapter that
		// started empty ends with 16 rows.
		assertEquals(16, empty.getCount());
	}

	@Test
	public void quickReplyEditedWithConfirmationAndDeleted() {
		CyyActivity replies = start(CyyActivity.class);
		ListView list = replies.findViewById(R.id.cyy_show_list);
		// A long press on the first drawn row opens a dialog whose item 0 edits the reply and item
		// 1 deletes it.
		list.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		CyyEditActivity edit = driver.follow(CyyEditActivity.class);
		EditText text = edit.findViewById(R.id.cyy_edit_text);
		assertEquals(FIRST_REPLY, text.getText().toString());
		ShadowAlertDialog.reset();
		// Saving unchanged text asks for no confirmation and returns to the list with the reply as
		// it was.
		edit.findViewById(R.id.title_save).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		replies = driver.follow(CyyActivity.class);
		list = replies.findViewById(R.id.cyy_show_list);
		assertEquals(FIRST_REPLY, row(list, 0, R.id.cyy_text));

		list.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		edit = driver.follow(CyyEditActivity.class);
		((EditText) edit.findViewById(R.id.cyy_edit_text)).setText("请稍等");
		edit.findViewById(R.id.title_save).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定修改吗？", shadowOf(confirm).getMessage().toString());
		// Changed text needs the positive button of the 确定修改吗？ dialog; the idle lets the success
		// toast be posted.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle(10);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		list = driver.follow(CyyActivity.class).findViewById(R.id.cyy_show_list);
		assertEquals("请稍等", row(list, 0, R.id.cyy_text));

		list.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// The delete asks for no confirmation and updates this same list's adapter in place: 15
		// stock replies less one leaves 14, and the former second reply moves up to row 0.
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("您想咨询哪方面的课程？是您在线浏览的这个课程么？", row(list, 0, R.id.cyy_text));
	}

	@Test
	public void greetingRefusesEmptyLongAndEmojiText() {
		EditWelcomActivity greeting = start(EditWelcomActivity.class);
		EditText edit = greeting.findViewById(R.id.welcome_edit);
		// The greeting editor keeps the quick-reply editor's length and emoji rules but has its
		// own toast for empty text.
		saveRefused(greeting, edit, " ", "欢迎语不能为空");
		saveRefused(greeting, edit, LONG_TEXT, "内容限制200字数以内！");
		edit.setText("欢迎");
		type(edit, "\uD83D\uDE00");
		assertEquals("暂不支持表情图", ShadowToast.getTextOfLatestToast());
		assertEquals("欢迎", edit.getText().toString());
	}
}
