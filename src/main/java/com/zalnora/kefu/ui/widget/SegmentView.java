/*
 * Two-segment toggle bar built in code: a LinearLayout holding two equal-weight TextViews for the
 * current and history sessions, which share one colour state list and use left and right end
 * backgrounds. Both constructors run initViews. It selects the left segment and attaches
 * SegmentLeftClickListener and SegmentRightClickListener, each holding this view. The listener
 * passed to setOnSegmentViewClickListener is kept in a package-visible field.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnora.kefu.R;

/**
 * Android 实现IOS分段实例
 * 
 */
public class SegmentView extends LinearLayout{
	
	TextView currentView,historyView;
	SegmentListener segmentListener;
	
	public SegmentView(Context context) {
		super(context);
		initViews();
	}
	
	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		currentView = new TextView(getContext());
		historyView = new TextView(getContext());
		
		// Width 0 with weight 1 makes the two segments split the bar evenly.
		currentView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		historyView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		
		currentView.setText("正在会话");
		historyView.setText("历史会话");
		
		XmlResourceParser xrp = getResources().getXml(R.drawable.seg_text_color_selector);
		// If parsing the colour selector throws, the exception is swallowed and both labels keep
		// the default text colour; the parser is still closed afterwards.
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
			currentView.setTextColor(csl);
			historyView.setTextColor(csl);
		} catch (Exception e) {}
		xrp.close();
		currentView.setGravity(Gravity.CENTER);
		historyView.setGravity(Gravity.CENTER);
		
		currentView.setPadding(3, 12, 3, 12);
		historyView.setPadding(3,12,3,12);
		
		// The size is applied in dp through COMPLEX_UNIT_DIP, so it does not follow the user's
		// font scale.
		setSegmentTextSize(14);
		
		currentView.setBackgroundResource(R.drawable.seg_left);
		historyView.setBackgroundResource(R.drawable.seg_right);
		// The left segment starts selected, so the selector's selected colour applies to it first.
		currentView.setSelected(true);
		
		removeAllViews();
		addView(currentView);
		addView(historyView);
		invalidate();
		currentView.setOnClickListener(new SegmentLeftClickListener(this));
		historyView.setOnClickListener(new SegmentRightClickListener(this));
	}
	
	public TextView getCurrentView(){
		return currentView;
	}
	
	public TextView getHistoryView(){
		return historyView;
	}
	
	public void setOnSegmentViewClickListener(SegmentListener segmentListener){
		this.segmentListener = segmentListener;
	}
	
	public void setSegmentTextSize(int size){
		currentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		historyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
}
