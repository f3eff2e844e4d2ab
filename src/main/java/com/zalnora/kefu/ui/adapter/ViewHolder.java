package com.zalnora.kefu.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row; all fields are package-visible and filled in from outside.
 */
final class ViewHolder {
	RelativeLayout rootLayout;
	RelativeLayout contentLayout;
	ImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView channelText;
	TextView messageText;
	TextView unreadText;
}
