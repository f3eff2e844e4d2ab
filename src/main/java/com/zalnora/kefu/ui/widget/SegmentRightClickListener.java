/*
 * Handles a click on a SegmentView's right segment. If the history view is not yet selected, it
 * selects it and clears the current view's selection. A click on an already selected history view
 * changes nothing.
 */
package com.zalnora.kefu.ui.widget;

import android.view.View;
import android.widget.TextView;

final class SegmentRightClickListener implements View.OnClickListener {
    final SegmentView segment;
    
    SegmentRightClickListener(SegmentView segmentView) {
        super();
        this.segment = segmentView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.segment.historyView.isSelected()) {
        	this.segment.historyView.setSelected(true);
        	this.segment.currentView.setSelected(false);
            if (this.segment.segmentListener != null) {
            	SegmentListener listener = this.segment.segmentListener;
            	TextView selectedView = this.segment.historyView;
            }
        }
    }
}
