/*
 * Passes an icon click to the adapter's callback, looking up the cusId for the position captured
 * when the row was drawn.
 */
package com.zalnora.kefu.ui.adapter;

import android.view.View;

final class HistoryIconClickListener implements View.OnClickListener {

	HistoryIconClickListener(HistoryAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.callback.onItemAction(v, adapter.getCusId(position));
	}

	final HistoryAdapter adapter;
	final int position;
}
