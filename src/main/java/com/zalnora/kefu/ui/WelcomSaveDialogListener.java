/*
 * Writes the edited welcome text to the hyy table, then returns to AccountActivity.
 */
package com.zalnora.kefu.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.database.ChatDatabase;

/** 确定保存欢迎语 */
final class WelcomSaveDialogListener implements DialogInterface.OnClickListener {
    WelcomSaveDialogListener(WelcomEditClickListener clickListener) {
		super();
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
    	ChatDatabase db = AppContext.getDatabase();
    	// Stored untrimmed, so surrounding spaces that the length check ignored are saved too.
    	String welcomText = owner.activity.welcomeEdit.getText().toString();
    	
		Intent intent = new Intent();
		intent.setClass(owner.activity, AccountActivity.class);
		db.database.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("hyy_content", welcomText);
			// Every row with an id above 0 gets the same text.
			db.database.update("hyy", values, "id>?", new String[] {"0"});
			db.database.setTransactionSuccessful();
		} finally {
			// Commits only if setTransactionSuccessful ran; if update throws, the change is rolled
			// back and the exception skips the message and navigation below.
			db.database.endTransaction();
		}
		AppContext.showMessage("欢迎语修改成功");
		owner.activity.startActivity(intent);
		ActivityStack.getInstance().finishTopActivity();
    }
	
	final WelcomEditClickListener owner;
}
