/*
 * Handles a choice in a list dialog opened from ChatActivity by sending items[which] as a type-0
 * message through sendMessage.
 */
package com.zalnora.kefu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ChatOptionsDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final String[] items;

    ChatOptionsDialogListener(final ChatActivity activity, final String[] items) {
        this.activity = activity;
        this.items = items;
    }

    // 发送所选的一项
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialog item = new AlertDialog.Builder(this.activity).show();
        // which must be a valid index into items, the array the dialog was built from.
        this.activity.sendMessage(0, items[which]);
        item.dismiss();
    }
}
