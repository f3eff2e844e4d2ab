/*
 * Runs on each alarm tick. It gets the running-service list from ActivityManager and matches each
 * entry's class name against CoreService and KeepliveService. It then sends a restart broadcast
 * for each of the two that is not found. Both services schedule this receiver with a 60-second
 * repeating alarm in their onCreate.
 */
package com.zalnora.kefu.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 定时检查核心服务和保活服务是否在运行的广播接收器
 */
public class BroadcastAlarmReceiver extends BroadcastReceiver {

    public BroadcastAlarmReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String aString = "onReceive -> " + intent.getAction();
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, so a size cap cannot leave either class out
        // of the scan.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        boolean isCoreServiceRunning = false;
        boolean isKeepliveServiceRunning = false;

        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (CoreService.class.getName().equals(serviceInfo.service.getClassName())) {
                isCoreServiceRunning = true;
            } else if (KeepliveService.class.getName().equals(serviceInfo.service.getClassName())) {
                isKeepliveServiceRunning = true;
            }
        }

        // Each missing service gets its own broadcast, so both actions go out when neither service
        // is found.
        if (!isCoreServiceRunning) {
            context.sendBroadcast(new Intent("com.zalnora.kefu.service.Core.restart"));
        }
        if (!isKeepliveServiceRunning) {
            context.sendBroadcast(new Intent("com.zalnora.kefu.service.Keeplive.restart"));
        }
    }
}
