/*
 * Row click handler bound per position by ContactAdapter; on click it reads the adapter's
 * selectionListener and the captured position only when a listener has been set.
 */
package com.zalnora.kefu.ui.adapter;

import android.view.View;

final class ContactRowClickListener implements View.OnClickListener {

	ContactRowClickListener(ContactAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.selectionListener != null) {
			ContactListener listener = adapter.selectionListener;
			int index = position;
		}
	}

	final ContactAdapter adapter;
	final int position;
}
