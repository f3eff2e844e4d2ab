/*
 * Handles a click on a SegmentView's left segment. If the current view is not yet selected, it
 * selects it and clears the history view's selection. A click on an already selected current view
 * changes nothing.
 */
package com.zalnora.kefu.ui.widget;

import android.view.View;
import android.widget.TextView;

final class SegmentLeftClickListener implements View.OnClickListener {
    final SegmentView segment;
    
    SegmentLeftClickListener(SegmentView segmentView) {
        super();
        this.segment = segmentView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.segment.currentView.isSelected()) {
        	this.segment.currentView.setSelected(true);
        	this.segment.historyView.setSelected(false);
            if (this.segment.segmentListener != null) {
            	SegmentListener listener = this.segment.segmentListener;
            	TextView selectedView = this.segment.currentView;
            }
        }
    }
}
