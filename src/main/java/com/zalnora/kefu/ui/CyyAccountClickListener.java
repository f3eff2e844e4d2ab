/*
 * Handles a click in CyyActivity by starting AccountActivity with extra "mode" set to 1 through
 * startActivityForResult with request code 0. It then asks ActivityStack to finish activities of
 * class CyyActivity.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;

final class CyyAccountClickListener implements View.OnClickListener {
    final CyyActivity activity;

    CyyAccountClickListener(final CyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, AccountActivity.class);
        intent.putExtra("mode", 1);
        this.activity.startActivityForResult(intent, 0);
        ActivityStack mStack = ActivityStack.getInstance();
        mStack.finishActivitiesOfClass(CyyActivity.class);
    }
}
