/*
 * Per-row click handler that runs the row's callback first and then dismisses the sheet's dialog,
 * so the callback runs while the sheet is still showing.
 */
package com.zalnora.kefu.ui.widget;

import android.view.View;

final class ActionSheetItemClickListener implements View.OnClickListener {
	final ActionSheetDialog sheet;
	final ActionSheetAction callback;
	final int position;

	ActionSheetItemClickListener(ActionSheetDialog sheet, ActionSheetAction callback, int position) {
		this.sheet = sheet;
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		callback.run();
		sheet.dialog.dismiss();
	}
}
