/*
 * Shows the settings menu: three labels in a ListView through an ArrayAdapter with the list_menu
 * layout. Taps are handled by SettingClickListener, and once the activity is created the host's
 * title is set to "Settings".
 */
package com.zalnora.kefu.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.R;

public final class SettingFragment extends Fragment {
	private TextView titleView;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// titleTv belongs to the activity's layout, not the fragment's view, so it is looked up
		// only after the activity exists.
		this.titleView = (TextView) getActivity().findViewById(R.id.titleTv);
		titleView.setText("设置");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container,
				false);
		ListView listView = (ListView) view.findViewById(R.id.setting_list);
		// The leading spaces are part of the displayed text, and the array order fixes the
		// positions SettingClickListener switches on (My account, Message notifications, About
		// us).
		String[] from = new String[] { "  我的帐号", "  消息通知", "  关于我们" };
		ArrayAdapter adapter = new ArrayAdapter(getActivity(),
				R.layout.list_menu, from);
		listView.setAdapter(adapter);
		// The same id is looked up again, so this is the ListView that already received the
		// adapter.
		ListView listView_setting = (ListView) view
				.findViewById(R.id.setting_list);
		listView_setting.setOnItemClickListener(new SettingClickListener(this));
		return view;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}
}
