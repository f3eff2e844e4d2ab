/*
 * Dialog callback built by CyyEditConfirmListener; it reaches the editor through that listener and
 * runs updatePhrase without checking which button was pressed.
 */
package com.zalnora.kefu.ui;

import android.content.DialogInterface;

final class CyyUpdateDialogListener implements android.content.DialogInterface.OnClickListener {
    CyyUpdateDialogListener(CyyEditConfirmListener confirmlistener) {
        owner = confirmlistener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.updatePhrase();
        return;
    }

    final CyyEditConfirmListener owner;
}
