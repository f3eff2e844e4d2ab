package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnora.kefu.ActivityStack;

final class AccountCyyItemListener implements AdapterView.OnItemClickListener {
    final AccountActivity activity;

    AccountCyyItemListener(final AccountActivity activity) {
        this.activity = activity;
    }

    // 常用语
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, position == 0 ? CyyActivity.class : EditWelcomActivity.class);
        // Opens CyyActivity (or, for the second entry, EditWelcomActivity) with a plain
        // startActivity, then closes every AccountActivity. Both open a new one on return.
        this.activity.startActivity(intent);
        ActivityStack mStack = ActivityStack.getInstance();
        mStack.finishActivitiesOfClass(AccountActivity.class);
    }
}
