/*
 * Cancel handler for the welcome-text editor: it opens AccountActivity and then finishes this
 * editor, writing nothing, so the stored welcome text is untouched.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

/**
 * 取消保存欢迎语
 */
final class WelcomEditCancelListener implements View.OnClickListener {
    WelcomEditCancelListener(EditWelcomActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    	Intent intent = new Intent();
		intent.setClass(activity, AccountActivity.class);
		activity.startActivity(intent);
        activity.finish();
    }

    final EditWelcomActivity activity;
}
