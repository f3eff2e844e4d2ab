/*
 * Opens CyyEditActivity from CyyActivity with a plain startActivity. Nothing here finishes
 * CyyActivity, so it stays below the editor.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

final class CyyEditClickListener implements View.OnClickListener {
    final CyyActivity activity;

    CyyEditClickListener(final CyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CyyEditActivity.class);
        activity.startActivity(intent);
    }
}
