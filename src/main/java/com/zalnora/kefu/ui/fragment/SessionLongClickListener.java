package com.zalnora.kefu.ui.fragment;

import android.app.Dialog;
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

	SessionLongClickListener(SessionListFragment historylistfragment) {
		owner = historylistfragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The dialog is kept in the static AppContext.choiceDialog. Type 0 marks this list; the
		// message list passes 1.
		AppContext.choiceDialog = new ChoiceDialog(owner.getActivity(), 
				owner.adapter.getCusId(paramInt), 0);
		int[] location = new int[2];
		
		// Stored so SessionDismissListener can restore this row after the dialog closes.
		owner.selectedView = paramView;
		owner.selectedPosition = paramInt;
		owner.selectedView.getLocationOnScreen(location);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = owner.getActivity().getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);  

		Dialog dialog = AppContext.choiceDialog;
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		// BOTTOM gravity measures y up from the screen bottom. A height of 1920 and row top 600
		// give y 1320, so the dialog ends at the row's top.
		wl.y = display.getHeight() - location[1];
		window.setAttributes(wl);
		AppContext.choiceDialog.setCanceledOnTouchOutside(true);
		AppContext.choiceDialog.setOnDismissListener(new SessionDismissListener(this));
		AppContext.choiceDialog.show();
		// True consumes the long press, so no item click fires.
		return true;
	}

}
