/*
 * Restores the background of the long-pressed message-list row when its choice dialog closes,
 * whether by a choice, back or an outside touch.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.DialogInterface;

import com.zalnora.kefu.ui.adapter.ContactAdapter;

final class MessageDismissListener implements DialogInterface.OnDismissListener {
	
	final MessageLongClickListener owner;

	MessageDismissListener(MessageLongClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// owner.owner is the MessageListFragment; selectedView was stored by the long-click
		// listener before the dialog was shown.
		ContactAdapter.resetItemBackground(owner.owner.selectedView);
	}
	
}
