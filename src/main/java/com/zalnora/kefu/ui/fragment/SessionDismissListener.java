/*
 * Restores the background of the long-pressed session-list row when its choice dialog is dismissed
 * for any reason.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.DialogInterface;

import com.zalnora.kefu.ui.adapter.HistoryAdapter;

final class SessionDismissListener implements DialogInterface.OnDismissListener {
	
	final SessionLongClickListener owner;

	SessionDismissListener(SessionLongClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// owner.owner is the SessionListFragment; its selectedView is the row recorded by the
		// long-click listener.
		HistoryAdapter.resetItemBackground(owner.owner.selectedView);
	}
	
}
