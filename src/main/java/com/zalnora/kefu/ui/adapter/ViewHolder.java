/*
 * Holds direct references to one list row's two layouts, icon and five text views, as
 * package-visible fields with no behaviour.
 */
package com.zalnora.kefu.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	ImageView iconView;
	TextView titleView;
	TextView messageView;
	TextView rightTextView;
	TextView timeView;
	TextView noticeView;
}
