package com.zalnora.kefu.ui;

import com.zalnora.kefu.ui.widget.ActionSheetAction;

final class LogoutConfirmCallback implements ActionSheetAction {
    final AccountLogoutItemListener owner;

    LogoutConfirmCallback(final AccountLogoutItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // access$000 runs before access$100 on the owner's AccountActivity.
        AccountActivity.access$000();
        AccountActivity.access$100(this.owner.activity);
    }
}
