/*
 * Runs when the logout confirmation is chosen and calls AccountActivity's static logout steps for
 * the activity of its owner listener.
 */
package com.zalnora.kefu.ui;

import com.zalnora.kefu.ui.widget.ActionSheetAction;

final class LogoutConfirmCallback implements ActionSheetAction {
    /**
     * Kept to reach the AccountActivity the sheet was shown from.
     */
    final AccountLogoutItemListener owner;

    LogoutConfirmCallback(final AccountLogoutItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // sendSeatStatusToCustomers runs before logoutToLogin on the owner's AccountActivity.
        AccountActivity.sendSeatStatusToCustomers();
        AccountActivity.logoutToLogin(this.owner.activity);
    }
}
