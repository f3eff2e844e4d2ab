/*
 * Maps the network type from NetworkUtils to an availability broadcast and a user message each
 * time this receiver fires. Types 1 and 2 count as available, and any other value is reported as
 * unavailable.
 */
package com.zalnora.kefu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.util.NetworkUtils;

/**
 * 网络状态变化的接收器
 */
public class BroadcastNetworkChanged extends BroadcastReceiver {

    public BroadcastNetworkChanged() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 判断网络连接是否可用
        switch (NetworkUtils.getNetworkType()) {
            case 1:
                context.sendBroadcast(new Intent("com.zalnora.kefu.action.networkavailable"));
                AppContext.showMessage("当前使用WIFI网络");
                break;
            // Sends the same action as case 1; only the message text differs.
            case 2:
                context.sendBroadcast(new Intent("com.zalnora.kefu.action.networkavailable"));
                AppContext.showMessage("当前使用2G/3G/4G网络");
                break;
            // Every type other than 1 or 2 lands here, so a new type value from NetworkUtils
            // without its own case is reported as unavailable.
            default:
                context.sendBroadcast(new Intent("com.zalnora.kefu.action.networkunavailable"));
                AppContext.showMessage("网络连接不可用");
                break;
        }
    }
}
