/*
 * Holds one list_item row's views; HistoryAdapter fills it in getView and stores it as the row's
 * tag for resetItemBackground.
 */
package com.zalnora.kefu.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Listview 的 Item 控件对象
 */
final class HistoryViewHolder {
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	ImageView iconView;
	TextView titleView;
	TextView messageView;
	TextView timeView;
	TextView rightTextView;
	TextView noticeView;
}
