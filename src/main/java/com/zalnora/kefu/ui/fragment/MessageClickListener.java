/*
 * Opens the chat history screen for a tapped row of the message list. It reads the row's cusid,
 * referer and title from the owning fragment's adapter by position. It then starts
 * ChatHistoryActivity for a result with request code 0 and finishes the fragment's hosting
 * activity through ActivityStack.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.ui.ChatHistoryActivity;

final class MessageClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * The fragment whose adapter supplies the row data and whose activity launches and is then
	 * finished.
	 */
	final MessageListFragment owner;
	
	MessageClickListener(MessageListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), ChatHistoryActivity.class);
        // Each value is looked up by the tapped position, so the adapter's order must match the
        // rows on screen.
        intent.putExtra("cusid", owner.adapter.getCusId(position));
        intent.putExtra("cusip", owner.adapter.getReferer(position));
        intent.putExtra("title", owner.adapter.getTitle(position));
        owner.startActivityForResult(intent, 0);
        ActivityStack.getInstance();
        ActivityStack.finishActivity(owner.getActivity());
	}

}
