package com.zalnora.kefu.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void onClick(View v) {
        // Progress is shown only when the input passes isInputValid.
        if (LoginActivity.isInputValid(activity))
            activity.showProgress();
    }
}
