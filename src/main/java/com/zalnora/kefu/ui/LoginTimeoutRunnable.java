/*
 * Polls the login wait every 5 seconds. Once LoginActivity.lastLoginTime is more than 10 seconds
 * old, it dismisses the progress; otherwise it posts activity.timeoutTask again.
 */
package com.zalnora.kefu.ui;

import java.lang.ref.WeakReference;

final class LoginTimeoutRunnable implements Runnable {
    /**
     * A weak reference lets a finished LoginActivity be collected while this runnable is queued. A
     * cleared reference ends the polling.
     */
    private final WeakReference activityRef;

    public LoginTimeoutRunnable(final LoginActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void run() {
        LoginActivity activity = (LoginActivity) this.activityRef.get();
        if (activity != null) {
            // 10秒钟无连接
            if (LoginActivity.lastLoginTime < System.currentTimeMillis() - 10000) {
                activity.dismissProgress();
            } else {
                activity.handler.postDelayed(activity.timeoutTask, 5000);
            }
        }
    }
}
