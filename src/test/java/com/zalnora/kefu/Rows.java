package com.zalnora.kefu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/** Reads and touches the rows of the app's lists as a user sees them; lets the app's timers run. */
final class Rows {

	/** The list of the fragment of this type that the main screen shows. */
	static ListView shown(Activity main, Class<? extends Fragment> type) {
		AppDriver.idle(10);
		for (Fragment fragment : main.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && !fragment.isHidden()) {
				return (ListView) fragment.getView().findViewById(R.id.listview);
			}
		}
		fail("no " + type.getSimpleName() + " shown");
		return null;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The position of the row with this title, or -1. */
	static int find(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(row(list, i), R.id.tv_title).equals(title)) {
				return i;
			}
		}
		return -1;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static int icon(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Lets the app's timers run for this long; true, to be used inside a waitFor condition. */
	static boolean tick(long millis) {
		AppDriver.idle(millis);
		return true;
	}

	static void click(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		AppDriver.idle(10);
	}

	static void longPress(ListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		AppDriver.idle(10);
	}
}
