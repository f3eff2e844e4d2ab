/*
 * Runs when the delete action for one customer is chosen. It removes that customer's rows from the
 * session, message and customer tables in one SQLite transaction. It then adds a new
 * MessageListFragment as MainActivity's contactFragment and dismisses AppContext.choiceDialog if
 * one is set.
 */
package com.zalnora.kefu.ui;

import android.app.FragmentTransaction;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.fragment.MessageListFragment;
import com.zalnora.kefu.ui.widget.ActionSheetAction;

final class ClearSessionCallback implements ActionSheetAction {
    final MainActivity mainActivity;
    final String cusId;

    ClearSessionCallback(final MainActivity mainActivity, final String cusId) {
        this.mainActivity = mainActivity;
        this.cusId = cusId;
    }

    @Override
    public final void run() {
        // 删除该访客的会话、消息和资料
        ChatDatabase database = AppContext.getDatabase();
        String id = cusId;
        // The three deletes commit together. If one throws, setTransactionSuccessful is skipped
        // and endTransaction rolls all of them back, so no customer is left half deleted.
        database.database.beginTransaction();
        try {
            database.database.delete("session", "cusid=?", new String[]{id});
            database.database.delete("message", "cusid=?", new String[]{id});
            database.database.delete("customer", "cusid=?", new String[]{id});
            database.database.setTransactionSuccessful();
        } finally {
            database.database.endTransaction();
        }

        // The fragment work starts only after the transaction has ended, so the new list reads the
        // committed state.
        FragmentTransaction ft = this.mainActivity.fragmentManager.beginTransaction();
        this.mainActivity.hideFragments(ft);
        // A fresh MessageListFragment is added after hideFragments, so the list is read again without
        // the deleted rows.
        this.mainActivity.contactFragment = new MessageListFragment();
        ft.add(R.id.content, this.mainActivity.contactFragment);
        ft.commit();
        // choiceDialog is optional and is dismissed only when set.
        if (AppContext.choiceDialog != null) {
            AppContext.choiceDialog.dismiss();
        }
        ft.show(this.mainActivity.contactFragment);
    }
}
