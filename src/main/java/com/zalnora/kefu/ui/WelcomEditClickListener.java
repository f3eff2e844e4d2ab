/*
 * Validates the welcome text before asking for confirmation; the saving itself happens in
 * WelcomSaveDialogListener once the dialog is answered.
 */
package com.zalnora.kefu.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.util.DialogUtils;

/**
 * 确定保存欢迎语
 */
final class WelcomEditClickListener implements View.OnClickListener {
    WelcomEditClickListener(EditWelcomActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Length is measured after trimming: "   " counts as 0 and is rejected, 200 characters
        // pass and 201 are refused. The saved text is the untrimmed one.
        int welcomSize = activity.welcomeEdit.getText().toString().trim().length();
        if(welcomSize <= 0){
        	AppContext.showToast("欢迎语不能为空", Toast.LENGTH_SHORT, 0, Gravity.TOP);
        	return ;
        }
        
        if(welcomSize > 200) {
        	AppContext.showToast("内容限制200字数以内！", Toast.LENGTH_SHORT, 0, Gravity.TOP);
        	return ;
        }
        // 确定弹出提示
        DialogUtils.createConfirmDialog(activity, "确定修改欢迎语吗？", new WelcomSaveDialogListener(this)).show();
    }

    final EditWelcomActivity activity;
}
