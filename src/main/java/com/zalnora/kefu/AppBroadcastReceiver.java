/*
 * Routes broadcasts for the app's main process. A service-message broadcast becomes a Message sent
 * to AppContext's shared serviceHandler. Each of the two restart actions rebinds the core or
 * keep-alive service by unbinding and then binding again. Any other action does nothing here.
 * AppContext.onCreate sets serviceHandler before it registers this receiver.
 */
package com.zalnora.kefu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zalnora.kefu.service.CoreServiceUtils;
import com.zalnora.kefu.service.KeepliveUtils;

/**
 * The broadcast receiver
 */
final class AppBroadcastReceiver extends BroadcastReceiver {
    final AppContext appContext;

    AppBroadcastReceiver(AppContext app) {
        this.appContext = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String logText = "onReceive " + action;
            if (Constants.BROADCAST_SERVICE_MESSAGE.equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Bundle.getInt returns 0 for a missing key, so absent fields reach the
                    // handler as 0, and a missing "obj" arrives as null.
                    int what = bundle.getInt("what");
                    int arg1 = bundle.getInt("arg1");
                    int arg2 = bundle.getInt("arg2");
                    byte[] obj = bundle.getByteArray("obj");
                    // The raw byte array goes into the Message as obj, and the handler decodes it.
                    Message message = AppContext.serviceHandler.obtainMessage(
                            what, arg1, arg2, obj);
                    AppContext.serviceHandler.sendMessage(message);
                }

                /**
                 * 重新启动服务
                 */
            } else if (Constants.ACTION_CORE_SERVICE_RESTART.equals(action)) {
                // Unbinding first drops the existing connection, so the following bind starts a
                // fresh one.
                CoreServiceUtils.unbindCoreService(AppContext.appContext);
                CoreServiceUtils.bindCoreService(AppContext.appContext);

            } else if (Constants.ACTION_KEEP_LIVE_SERVICE_RESTART
                    .equals(action)) {
                KeepliveUtils.unbindKeepliveService(AppContext.appContext);
                KeepliveUtils.bindKeepliveService(AppContext.appContext);
            }
        }
    }
}
