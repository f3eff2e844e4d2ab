/*
 * Forwards a contact icon click to the adapter's callback, with the cusId at the position captured
 * when the row was bound.
 */
package com.zalnora.kefu.ui.adapter;

import android.view.View;

final class ContactIconClickListener implements View.OnClickListener {

	ContactIconClickListener(ContactAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.callback.onItemAction(v, adapter.getCusId(position));
	}

	final ContactAdapter adapter;
	final int position;
}
