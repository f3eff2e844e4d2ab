/*
 * Walks the main screen's bottom tabs and its segment control, then cuts the server's connections
 * and watches the alert banner above the session list. Rows.shown checks which fragment is
 * visible, and each step also checks whether the title bar or the segment control shows. The tabs
 * are touched only after the server has received exactly one message of type 4099 from the app.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.MessageListFragment;
import com.zalnora.kefu.ui.fragment.SessionListFragment;
import com.zalnora.kefu.ui.fragment.SettingFragment;
import com.zalnora.kefu.ui.widget.SegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void tabsSwitchAndBannerFollowsConnection() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			MainActivity main = chat.login(new AppDriver());
			ChatFixture.waitFor("the status request", () -> chat.server.received(4099).size() == 1);
			View title = main.findViewById(R.id.title);
			View segments = main.findViewById(R.id.seg_title);

			main.findViewById(R.id.setting_layout).performClick();
			Rows.shown(main, SettingFragment.class);
			assertEquals(View.VISIBLE, title.getVisibility());
			assertEquals(View.GONE, segments.getVisibility());
			assertEquals("设置", ((TextView) main.findViewById(R.id.titleTv)).getText().toString());

			main.findViewById(R.id.message_layout).performClick();
			Rows.shown(main, SessionListFragment.class);
			assertEquals(View.GONE, title.getVisibility());
			assertEquals(View.VISIBLE, segments.getVisibility());

			TextView history = ((SegmentView) main.findViewById(R.id.seg_view)).getHistoryView();
			history.performClick();
			Rows.shown(main, MessageListFragment.class);
			assertEquals(true, history.isSelected());

			main.findViewById(R.id.message_layout).performClick();
			// The banner sits beside the list rather than inside it, so it is looked up from the
			// list's parent; it must start out GONE.
			View banner = ((View) Rows.shown(main, SessionListFragment.class).getParent()).findViewById(R.id.alert_title);
			assertEquals(View.GONE, banner.getVisibility());
			chat.server.dropConnections();
			// The banner has to appear after the drop and then go back to GONE; the second wait
			// begins only after the first has seen it visible.
			ChatFixture.waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);
			ChatFixture.waitFor("the banner to hide", () -> banner.getVisibility() == View.GONE);
		}
	}
}
