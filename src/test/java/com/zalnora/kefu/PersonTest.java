/*
 * Checks the visitor details screen, Picasso's load callbacks and the grey avatar of an offline
 * member. The details screen is opened from a session row's avatar and from the chat title.
 * Visitor v1 is given full details and an avatar that the server serves as PNG bytes, while v2
 * gets none. The screen shows v1's values and v2's defaults, and back returns to whichever screen
 * opened it. After v1 goes offline, the rebuilt session list draws v1's icon through a
 * ColorMatrixColorFilter.
 */
package com.zalnora.kefu;

import static com.zalnora.kefu.ChatFixture.WORK_ID;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.PersonActivity;
import com.zalnora.kefu.ui.fragment.SessionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

	@Test
	public void detailsAvatarAndBack() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			AppDriver driver = new AppDriver();
			MainActivity main = chat.login(driver);
			// An 8×8 bitmap compressed to PNG gives real image bytes; the same bytes are served as
			// both /avatar.png and /avatar2.png.
			Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
			ChatServer.Visitor member = new ChatServer.Visitor("v1");
			// With regType 1 the status field reads 注册用户, while v2, left unset, reads 非注册用户.
			member.regType = 1;
			member.name = "李雷";
			member.phone = "13800000000";
			member.ip = "10.0.0.8";
			member.os = "Windows 10";
			member.browser = "Chrome";
			member.area = "北京";
			member.imageUrl = chat.server.serveFile("/avatar.png", png.toByteArray());
			chat.server.visitorSays(WORK_ID, member, "你好");
			chat.server.visitorSays(WORK_ID, new ChatServer.Visitor("v2"), "在吗");
			ListView list = Rows.shown(main, SessionListFragment.class);
			ChatFixture.waitFor("both sessions", () -> list.getAdapter().getCount() == 2);

			// Rows.row builds a new view for the row titled 李雷, and clicking its avatar opens the
			// details screen.
			Rows.row(list, Rows.find(list, "李雷")).findViewById(R.id.iv_icon).performClick();
			PersonActivity person = driver.follow(PersonActivity.class);
			// The order follows the ids that details reads: name, status, phone, ip, os, browser,
			// and the area shown in person_operator.
			String[] shown = { "李雷", "注册用户", "13800000000", "10.0.0.8", "Windows 10", "Chrome", "北京" };
			assertArrayEquals(shown, details(person));
			ImageView head = (ImageView) person.findViewById(R.id.person_headimg);
			// Rows.tick(100) lets the app's timers run on every check, so the avatar load can
			// finish.
			ChatFixture.waitFor("the avatar", () -> Rows.tick(100) && head.getDrawable() != null);
			// a load with a callback reports its outcome
			boolean[] outcome = new boolean[2];
			// One callback serves both loads: success sets outcome[0] and error sets outcome[1].
			// Both flags set means the served file loaded and the URL with .missing appended
			// failed.
			Callback callback = new Callback() {
				public void onSuccess() {
					outcome[0] = true;
				}

				public void onError() {
					outcome[1] = true;
				}
			};
			ImageView loaded = new ImageView(chat.app);
			ImageView missing = new ImageView(chat.app);
			Picasso.with(chat.app).load(chat.server.serveFile("/avatar2.png", png.toByteArray())).into(loaded, callback);
			Picasso.with(chat.app).load(member.imageUrl + ".missing").into(missing, callback);
			ChatFixture.waitFor("both outcomes", () -> Rows.tick(100) && outcome[0] && outcome[1]);
			person.findViewById(R.id.back_btn).performClick();
			assertTrue(person.isFinishing());
			// Back finishes the details screen and starts nothing new.
			assertNull(shadowOf(chat.app).getNextStartedActivity());

			Rows.row(list, Rows.find(list, "客户1")).findViewById(R.id.iv_icon).performClick();
			person = driver.follow(PersonActivity.class);
			// v2 has no name, so it gets the default title 客户1, unknown fields read 未知, and the
			// head shows source_other.
			assertArrayEquals(new String[] { "客户1", "非注册用户", "未知", "未知", "未知", "未知", "未知" }, details(person));
			assertEquals(R.drawable.source_other, Rows.icon(person.getWindow().getDecorView(), R.id.person_headimg));
			person.findViewById(R.id.back_btn).performClick();

			Rows.click(list, Rows.find(list, "李雷"));
			// The chat title's detail button opens the same details screen, and back from it
			// returns to the chat titled with 李雷's name.
			driver.follow(ChatActivity.class).findViewById(R.id.title_detail).performClick();
			driver.follow(PersonActivity.class).findViewById(R.id.back_btn).performClick();
			ChatActivity back = driver.follow(ChatActivity.class);
			assertEquals("与李雷会话中", Rows.text(back.getWindow().getDecorView(), R.id.titleTv));

			// the session list shows an offline member's avatar grey
			chat.server.visitorOffline(WORK_ID, "v1");
			ChatFixture.waitFor("the offline notice", () -> AppContext.getDatabase().getOnlineStatus("v1") == 1);
			back.findViewById(R.id.back_btn).performClick();
			ListView again = Rows.shown(driver.follow(MainActivity.class), SessionListFragment.class);
			// This reads the row the list actually drew, not a new view from the adapter;
			// getChildAt takes the adapter position as a child index, which holds while the first
			// row is at the top.
			ImageView icon = (ImageView) again.getChildAt(Rows.find(again, "李雷")).findViewById(R.id.iv_icon);
			ChatFixture.waitFor("the avatar in the list", () -> Rows.tick(100) && icon.getDrawable() != null);
			assertTrue(icon.getColorFilter() instanceof ColorMatrixColorFilter);
		}
	}

	/**
	 * Reads the seven detail texts from the window in a fixed order, so a whole screen can be
	 * compared with assertArrayEquals.
	 */
	private static String[] details(Activity person) {
		int[] ids = { R.id.person_name, R.id.person_status, R.id.person_phone, R.id.person_ip, R.id.person_os,
				R.id.person_browser, R.id.person_operator };
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = Rows.text(person.getWindow().getDecorView(), ids[i]);
		}
		return texts;
	}
}
