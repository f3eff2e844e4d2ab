package com.zalnora.kefu.ui;

import android.view.View;

final class MainFirstTabListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstTabListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click on the already selected tab does nothing. Otherwise selection swaps and
        // selectTab gets 0.
        if (!this.activity.currentView.isSelected()) {
            this.activity.currentView.setSelected(true);
            this.activity.historyView.setSelected(false);
            this.activity.selectTab(0);
        }
    }
}
