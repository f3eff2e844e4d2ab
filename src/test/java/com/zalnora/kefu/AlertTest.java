/*
 * Robolectric test of the notice settings and the foreground check. It opens the notice screen
 * from settings, turns sound off and then vibration off and checks each alert, checks that the
 * player of one alert is released when the next one plays, then reports the app as background and
 * expects a status-bar notification with no sound.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Process;
import android.os.Vibrator;
import android.widget.ListView;

import com.zalnora.kefu.data.MessageHandler;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.NoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {
	int sounds;

	@Test
	public void alertsFollowTheNoticeSwitchesAndTheForeground() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			// Counts each sound through the shadow MediaPlayer, as in the chat alert test.
			ShadowMediaPlayer.setMediaInfoProvider(ds -> {
				sounds++;
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			});
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			main.findViewById(R.id.setting_layout).performClick();
			// Lets the settings page come up before its list is used.
			AppDriver.idle(50);
			((ListView) main.findViewById(R.id.setting_list)).performItemClick(null, 1, 1);
			// Item 1 of the settings list leads to NoticeActivity.
			NoticeActivity notice = driver.follow(NoticeActivity.class);
			ShadowVibrator vibrator = shadowOf((Vibrator) chat.app.getSystemService(Context.VIBRATOR_SERVICE));
			ChatServer.Visitor visitor = new ChatServer.Visitor("S1");

			notice.findViewById(R.id.notice_btn_one).performClick(); // sound off
			int before = sounds;
			say(chat, visitor, "你好", 1);
			// No sound while vibration still fires: the two switches act separately.
			assertEquals(before, sounds);
			assertTrue(vibrator.isVibrating());
			AppDriver.idle(2000);

			notice.findViewById(R.id.notice_btn_one).performClick(); // sound on
			notice.findViewById(R.id.notice_btn_two).performClick(); // vibration off
			say(chat, visitor, "还在吗", 2);
			assertEquals(before + 1, sounds);
			// Sound is back on and vibration stays off.
			assertFalse(vibrator.isVibrating());
			// the next alert releases the player of this one
			Field field = MessageHandler.class.getDeclaredField("player");
			field.setAccessible(true);
			// Reads the private player of the app's MessageHandler before the next alert replaces
			// it.
			MediaPlayer played = (MediaPlayer) field.get(AppContext.serviceHandler);
			say(chat, visitor, "在吗", 3);
			assertEquals(before + 2, sounds);
			// END means the previous player was released.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());

			// no screen of the app in front: a status-bar notification instead
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
					chat.app.getPackageName(), Process.myPid(), null);
			// The shadow ActivityManager reports only this entry, so isInBackground finds the
			// package with a non-foreground importance.
			info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
			shadowOf((ActivityManager) chat.app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
			say(chat, visitor, "请问学费是多少钱呢？谢谢", 4);
			// No sound in the background; the notification takes its place.
			assertEquals(before + 2, sounds);
			List<Notification> posted = shadowOf((NotificationManager) chat.app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getAllNotifications();
			// Exactly one: the earlier messages arrived in the foreground and posted none.
			assertEquals(1, posted.size());
			// The title holds the first ten characters of the message, the text the whole of it.
			assertEquals("请问学费是多少钱呢？", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
			assertEquals("请问学费是多少钱呢？谢谢", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		}
	}

	private static void say(ChatFixture chat, ChatServer.Visitor visitor, String text, int acks) throws Exception {
		chat.server.visitorSays(ChatFixture.WORK_ID, visitor, text);
		ChatFixture.waitFor("the message", () -> chat.server.received(32769).size() == acks);
	}
}
