/*
 * Confirm handler for the phrase editor. When the trimmed edit text differs from the trimmed
 * stored phrase, it asks through a dialog before updating; otherwise it returns to CyyActivity.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.util.DialogUtils;

/** 确定 */
final class CyyEditConfirmListener implements View.OnClickListener {

    CyyEditConfirmListener(CyyEditActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Trimming both sides means "hi " compared with "hi" counts as unchanged and skips the
        // dialog.
        if(!activity.contentEdit.getText().toString().trim().equals(activity.phraseItem.text.trim()))
            DialogUtils.createConfirmDialog(activity, "确定修改吗？", new CyyUpdateDialogListener(this)).show();
        else {
            Intent intent = new Intent(activity,CyyActivity.class);
            activity.startActivity(intent);
            ActivityStack.getInstance().finishActivitiesOfClass(CyyEditActivity.class);
        }
    }

    final CyyEditActivity activity;
}
