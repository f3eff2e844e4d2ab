package com.zalnora.kefu.ui;

import android.content.DialogInterface;

final class CyyEditDiscardListener implements android.content.DialogInterface.OnClickListener {
    CyyEditDiscardListener(CyyEditConfirmListener confirmlistener) {
        owner = confirmlistener;
    }

    /**
     * The button index is not checked; any click routed here calls updatePhrase.
     */
    public final void onClick(DialogInterface dialog, int witch) {
        owner.activity.updatePhrase();
        return;
    }

    final CyyEditConfirmListener owner;
}
