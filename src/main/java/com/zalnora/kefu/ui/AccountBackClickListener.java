/*
 * Handles a click in AccountActivity by starting MainActivity with extra "mode" set to 1 through
 * startActivityForResult with request code 0. It then asks ActivityStack to finish activities of
 * class AccountActivity.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;

final class AccountBackClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountBackClickListener(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        intent.putExtra("mode", 1);
        this.activity.startActivityForResult(intent, 0);
        ActivityStack mStack = ActivityStack.getInstance();
        mStack.finishActivitiesOfClass(AccountActivity.class);
    }
}
