/*
 * Starts one settings screen per tapped row: position 0 opens the account screen, 1 the notice
 * screen and 2 the about screen, each without a result. After every tap, including any other
 * position, the hosting activity is finished through ActivityStack.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.ui.AboutActivity;
import com.zalnora.kefu.ui.AccountActivity;
import com.zalnora.kefu.ui.NoticeActivity;

final class SettingClickListener implements AdapterView.OnItemClickListener {
	
	final SettingFragment owner;

	SettingClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent;
		// Positions follow the order of the three labels in SettingFragment's array, so reordering
		// one requires reordering the other.
		switch (position) {
			case 0 :
				intent = new Intent(owner.getActivity(), AccountActivity.class);
				owner.startActivity(intent);
			break;
			case 1 :
				intent = new Intent(owner.getActivity(), NoticeActivity.class);
				owner.startActivity(intent);
			break;
			case 2 :
				intent = new Intent(owner.getActivity(), AboutActivity.class);
				owner.startActivity(intent);
			break;
			default :
			break;
		}
        // This runs for every position, so even a tap that starts nothing finishes the host
        // activity.
        ActivityStack.getInstance();
        ActivityStack.finishActivity(owner.getActivity());

	}

}
