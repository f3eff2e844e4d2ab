/*
 * Save button handler that leaves the work to the activity's addPhrase; nothing is read or checked
 * here.
 */
package com.zalnora.kefu.ui;

import android.view.View;

/**
 * 保存常用语
 */
final class CyyEditSaveListener implements View.OnClickListener {
    CyyEditSaveListener(CyyEditActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.addPhrase();
    }

    final CyyEditActivity activity;
}
