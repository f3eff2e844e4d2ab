/*
 * Responds to a tap on the logout list item by showing an action sheet that asks for confirmation.
 * Only its red "确定" item leads on, handing control to LogoutConfirmCallback, which keeps this
 * listener to reach the AccountActivity.
 */
package com.zalnora.kefu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zalnora.kefu.ui.widget.ActionSheetColor;
import com.zalnora.kefu.ui.widget.ActionSheetDialog;

final class AccountLogoutItemListener implements AdapterView.OnItemClickListener {
    final AccountActivity activity;

    AccountLogoutItemListener(AccountActivity activity) {
        this.activity = activity;
    }

    // 退出当前座席
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Neither a cancel request nor a touch outside closes the sheet.
        new ActionSheetDialog(this.activity).build().setTitle("确定退出当前帐号吗？").setNotCancelable()
                .setNotCanceledOnTouchOutside()
                .addItem("确定", ActionSheetColor.Red, new LogoutConfirmCallback(this))
                .show();
    }
}
