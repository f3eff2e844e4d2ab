/*
 * Receiver that does no work inside onReceive: every broadcast it gets only queues the shared
 * KeepliveCheckTask on the main thread.
 */
package com.zalnora.kefu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 开机后以保存的帐号上线
 */
public class BroadcastBootstrap extends BroadcastReceiver {

    /**
     * Static, so every receiver instance posts to the same main-looper handler and reposts the
     * same task object.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    static Runnable keepliveCheck = new KeepliveCheckTask();

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.post(keepliveCheck);
    }
}
