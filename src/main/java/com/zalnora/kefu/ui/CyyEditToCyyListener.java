/*
 * Navigation handler that opens CyyActivity and then asks ActivityStack to finish CyyEditActivity
 * instances; nothing typed in the editor is saved on this path.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;

/** 跳转到常用语 */
final class CyyEditToCyyListener implements View.OnClickListener {
    CyyEditToCyyListener(CyyEditActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity,CyyActivity.class);
        activity.startActivity(intent);
        ActivityStack.getInstance().finishActivitiesOfClass(CyyEditActivity.class);
    }

    final CyyEditActivity activity;
}
