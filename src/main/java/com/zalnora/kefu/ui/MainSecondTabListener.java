package com.zalnora.kefu.ui;

import android.view.View;

final class MainSecondTabListener implements View.OnClickListener {
    final MainActivity activity;

    MainSecondTabListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click on the already selected tab is ignored. This tab passes 2 to selectTab, the
        // first tab passes 0.
        if (!this.activity.historyView.isSelected()) {
            this.activity.currentView.setSelected(false);
            this.activity.historyView.setSelected(true);
            this.activity.selectTab(2);
        }
    }
}
