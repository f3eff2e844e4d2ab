/*
 * Edits the greeting in EditWelcomActivity, starting from the default text, confirms it through
 * the dialog, and checks that the next {^01} chat message is answered with the new text only.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zalnora.kefu.ui.AccountActivity;
import com.zalnora.kefu.ui.EditWelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GreetingTest {

	@Test
	public void savedGreetingIsSentWhenAVisitorOpensAChat() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			// Every data source is given a 200 ms clip with no preparation delay, the same setting
			// ChatFixture makes.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
			AppDriver driver = new AppDriver();
			chat.login(driver);
			EditWelcomActivity greeting = driver.start(EditWelcomActivity.class, new Intent(chat.app, EditWelcomActivity.class));
			EditText edit = greeting.findViewById(R.id.welcome_edit);
			assertEquals("您好，请问有什么可以帮助到您！", edit.getText().toString());
			edit.setText("欢迎光临，请讲");
			greeting.findViewById(R.id.title_save).performClick();
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定修改欢迎语吗？", shadowOf(confirm).getMessage().toString());
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling runs the work queued by the positive button before the toast is read.
			AppDriver.idle(10);
			assertEquals("欢迎语修改成功", ShadowToast.getTextOfLatestToast());
			// After the save, the app must have asked for AccountActivity.
			driver.follow(AccountActivity.class);

			chat.server.chatMessage(ChatFixture.WORK_ID, 42, "访客", "{^01}");
			ChatFixture.waitFor("the greeting", () -> !chat.server.repliesTo("42").isEmpty());
			// Exactly one reply, the new greeting; the default text must not go out as well.
			assertEquals(Arrays.asList("欢迎光临，请讲"), chat.server.repliesTo("42"));
		}
	}
}
