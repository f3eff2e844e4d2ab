package com.zalnora.kefu.ui.fragment;

import android.content.DialogInterface;

import com.zalnora.kefu.ui.adapter.HistoryAdapter;

final class SessionDismissListener implements DialogInterface.OnDismissListener {
	
	final SessionLongClickListener owner;

	SessionDismissListener(SessionLongClickListener historylongclicklistener) {
		owner = historylongclicklistener;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface) {
		// Called however the dialog closes, including outside-touch cancel.
		HistoryAdapter.resetItemBackground(owner.owner.selectedView);
	}
	
}
