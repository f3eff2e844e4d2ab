package com.zalnora.kefu.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void onClick(View v) {
        // Progress is shown only when attemptLogin starts a login.
        if (LoginActivity.attemptLogin(activity))
            activity.showProgress();
    }
}
