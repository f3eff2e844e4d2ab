/*
 * Opens a choice dialog when a row of the message list is long-pressed. It stores the pressed view
 * and position on the fragment so the dismiss listener can restore that row later. It places the
 * dialog's window so its bottom edge lines up with the row's top, and it returns true.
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

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListFragment owner;
	
	MessageLongClickListener(MessageListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent,
			View view, int position, long id) {
		// The dialog is kept in the static AppContext.choiceDialog. Type 1 marks this list; the
		// session list passes 0.
		AppContext.choiceDialog = new ChoiceDialog(owner.getActivity(), 
				owner.adapter.getCusId(position), 1);
		int[] location = new int[2];
		
		// These are set before show(), so the dismiss listener always finds the row that opened
		// the dialog.
		owner.selectedView = view;
		owner.selectedPosition = position;
		owner.selectedView.getLocationOnScreen(location);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = owner.getActivity().
				getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);  

		Window window = AppContext.choiceDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		// With bottom gravity, y is measured up from the screen's bottom edge: a 1920 px tall
		// display and a row top at 600 give y = 1320, which puts the dialog's bottom at the row's
		// top.
		wl.y = display.getHeight() - location[1];
		window.setAttributes(wl);
		AppContext.choiceDialog.setCanceledOnTouchOutside(true);
		AppContext.choiceDialog.setOnDismissListener(new MessageDismissListener(this));
		AppContext.choiceDialog.show();
		// Returning true consumes the long press, so the list does not also deliver a normal item
		// click.
		return true;
	}

}
