/*
 * Gives a touched view a light grey background while it is pressed or moving, and a white one when
 * released or cancelled.
 */
package com.zalnora.kefu.ui.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public final class HighlightTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        	v.setBackgroundColor(Color.rgb(0xe8, 0xe8, 0xe8));
        	break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        	v.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
        	break;
        }
		// Returning false leaves the event to the view's own click and long-click handling.
		return false;
	}

}
