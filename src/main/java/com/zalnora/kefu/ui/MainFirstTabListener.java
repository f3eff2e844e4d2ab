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
        if (!this.activity.textView1.isSelected()) {
            this.activity.textView1.setSelected(true);
            this.activity.textView2.setSelected(false);
            this.activity.selectTab(0);
        }
    }
}
