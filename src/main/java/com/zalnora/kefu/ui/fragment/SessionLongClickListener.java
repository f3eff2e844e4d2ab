/*
 * Opens a choice dialog for the long-pressed session row and records that row and its position on
 * the fragment for the dismiss listener. It anchors the dialog's bottom edge to the row's top by
 * using bottom gravity with a y offset of display height minus the row's screen top. It returns
 * true so no item click follows.
 */
package com.zalnora.kefu.ui.fragment;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.ChoiceDialog;

final class SessionLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final SessionListFragment owner;

	SessionLongClickListener(SessionListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent,
			View view, int position, long id) {
		// The dialog is kept in the static AppContext.choiceDialog. Type 0 marks this list; the
		// message list passes 1.
		AppContext.choiceDialog = new ChoiceDialog(owner.getActivity(), 
				owner.adapter.getCusId(position), 0);
		int[] location = new int[2];
		
		// Stored before show(), so SessionDismissListener resets the row that opened this dialog.
		owner.selectedView = view;
		owner.selectedPosition = position;
		owner.selectedView.getLocationOnScreen(location);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = owner.getActivity().getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);  

		Window window = AppContext.choiceDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		// Example: a display 1280 px tall with the row's top at 400 gives y = 880 above the
		// bottom, so the dialog ends at y 400.
		wl.y = display.getHeight() - location[1];
		window.setAttributes(wl);
		AppContext.choiceDialog.setCanceledOnTouchOutside(true);
		AppContext.choiceDialog.setOnDismissListener(new SessionDismissListener(this));
		AppContext.choiceDialog.show();
		return true;
	}

}
