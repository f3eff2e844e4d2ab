/*
 * Row click handler bound per position by HistoryAdapter; it reads the adapter's selectionListener
 * and the stored position only when a listener is set.
 */
package com.zalnora.kefu.ui.adapter;

import android.view.View;

final class HistoryRowClickListener implements View.OnClickListener {

	HistoryRowClickListener(HistoryAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.selectionListener != null) {
			HistoryListener listener = adapter.selectionListener;
			int index = position;
		}
	}

	final HistoryAdapter adapter;
	final int position;
}
