/*
 * Caches the text view of one phrase row and is stored as that row's tag.
 */
package com.zalnora.kefu.ui.adapter;

import android.widget.TextView;

/** 常用语列表项控件 */
final class CyyViewHolder {

    CyyViewHolder(CyyAdapter adapter) {
	    this.adapter = adapter;
    }
    
    final CyyAdapter adapter;
    TextView text;
}
