/*
 * Robolectric test of alerts around an open chat. A visitor's first message both sounds and
 * vibrates; once the agent opens that visitor's chat, a further message only vibrates; a message
 * from a second visitor sounds again. The media-info provider counts sounds, and each say waits
 * until the server has received the expected number of 32769 packets.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ListView;

import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class AlertChatTest {
	int sounds;

	@Test
	public void openChatOfTheVisitorOnlyVibrates() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			// Robolectric asks this provider when a MediaPlayer gets a data source, so the counter
			// rises once per sound; 200 is the reported duration in ms.
			ShadowMediaPlayer.setMediaInfoProvider(ds -> {
				sounds++;
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			});
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			ShadowVibrator vibrator = shadowOf((Vibrator) chat.app.getSystemService(Context.VIBRATOR_SERVICE));
			ChatServer.Visitor open = new ChatServer.Visitor("O1");
			// Later checks are relative to here, so sounds during login do not matter.
			int before = sounds;
			say(chat, open, "你好", 1);
			assertEquals(before + 1, sounds);
			assertTrue(vibrator.isVibrating());
			// Moves the clock on so the vibration ends and the next check sees a fresh one.
			AppDriver.idle(2000);
			assertFalse(vibrator.isVibrating());

			ListView list = (ListView) main.findViewById(R.id.listview);
			// Row 0 is the only conversation so far, the one with O1.
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
			driver.follow(ChatActivity.class);
			say(chat, open, "在吗", 2);
			// The count is unchanged while vibration still fires: an open chat with this visitor
			// silences only the sound.
			assertEquals(before + 1, sounds);
			assertTrue(vibrator.isVibrating());
			AppDriver.idle(2000);

			// The 32769 count is cumulative over the test, hence 3 here.
			say(chat, new ChatServer.Visitor("O2"), "我也有问题", 3);
			assertEquals(before + 2, sounds);
			assertTrue(vibrator.isVibrating());
		}
	}

	private static void say(ChatFixture chat, ChatServer.Visitor visitor, String text, int acks) throws Exception {
		chat.server.visitorSays(ChatFixture.WORK_ID, visitor, text);
		// received(32769) accumulates, so acks is the running total and not a count per call.
		ChatFixture.waitFor("the message", () -> chat.server.received(32769).size() == acks);
	}
}
