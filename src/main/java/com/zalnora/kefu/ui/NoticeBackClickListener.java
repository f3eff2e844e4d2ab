/*
 * Handles a click in NoticeActivity by starting MainActivity with extra "mode" set to 1 through
 * startActivityForResult with request code 0. It then asks ActivityStack to finish activities of
 * class NoticeActivity.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;

final class NoticeBackClickListener implements View.OnClickListener {
    final NoticeActivity activity;

    NoticeBackClickListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("mode", 1);
        activity.startActivityForResult(intent, 0);
        ActivityStack mStack = ActivityStack.getInstance();
        mStack.finishActivitiesOfClass(NoticeActivity.class);
    }
}
