/*
 * Click handler for the cancel row; it dismisses the sheet's dialog without running any item
 * callback.
 */
package com.zalnora.kefu.ui.widget;

import android.view.View;

final class ActionSheetCancelListener implements View.OnClickListener {
	final ActionSheetDialog sheet;

	ActionSheetCancelListener(ActionSheetDialog actionSheetDialog) {
		sheet = actionSheetDialog;
	}

	@Override
	public final void onClick(View v) {
		sheet.dialog.dismiss();
	}
}
