/*
 * A dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package com.zalnora.kefu.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    DialogDismissListener(final ChatActivity activity) {
        this.activity = activity;
    }

    // 取消对话框
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
