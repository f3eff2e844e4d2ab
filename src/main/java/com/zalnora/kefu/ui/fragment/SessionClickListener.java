/*
 * Opens ChatActivity for a tapped session row. It copies the adapter's row map into intent extras
 * with model fixed at 0, starts the activity for a result with request code 0, and finishes the
 * hosting activity through ActivityStack.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.ui.ChatActivity;

import java.util.HashMap;

final class SessionClickListener implements AdapterView.OnItemClickListener {
	
	final SessionListFragment owner;

	SessionClickListener(SessionListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent();
        intent.setClass(owner.getActivity(), ChatActivity.class);
        HashMap map = owner.adapter.getItemMap(position);
        // cusid, cusip and remarkname are read through toString, so they must be non-null in the
        // row map. kechengname, referer and senginreferer may be missing (channel 264 has none).
        intent.putExtra("cusid", map.get("cusid").toString());
        intent.putExtra("cusip", map.get("cusip").toString());
        intent.putExtra("title", map.get("remarkname").toString());
        intent.putExtra("model", 0);
        // onlineStatus and channel are parsed back from their string form, so a row may hold
        // either an Integer (from the fragment's query) or a numeric String (from
        // SessionReceiver). For example, Integer 3 becomes "3" and then 3; a missing value throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        intent.putExtra("onlineStatus", Integer.valueOf(map.get("onlineStatus").toString()));
        intent.putExtra("channel", Integer.valueOf(map.get("channel").toString()));
        intent.putExtra("kechengname", (String) map.get("kechengname"));
        intent.putExtra("referer", (String) map.get("referer"));
        intent.putExtra("senginreferer", (String) map.get("senginreferer"));
        // The chat screen is started before the host activity is finished, so the launch is
        // requested from a live activity.
        owner.startActivityForResult(intent, 0);
        ActivityStack.getInstance();
        ActivityStack.finishActivity(owner.getActivity());

	}

}
