/*
 * A background IntentService whose purpose is to stay alive. onCreate schedules a wake-up alarm
 * that fires BroadcastAlarmReceiver every 60 seconds and takes a partial wake lock. onHandleIntent
 * parks the worker thread in an endless sleep loop, so the service never finishes its work.
 * onDestroy releases the lock and broadcasts a restart request for this service.
 */
package com.zalnora.kefu.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * 常驻后台的服务，定时触发服务状态检查
 */
public class CoreService extends IntentService {

    private final BroadcastReceiver restartReceiver;
    private AlarmManager alarmManager;
    private PowerManager.WakeLock wakeLock;

    public CoreService() {
        this("CoreService");
    }

    public CoreService(String name) {
        super(name);
        this.restartReceiver = new CoreServiceReceiver(this);
    }

    /**
     * KeepliveService builds an equal PendingIntent (same request code 0, same target), so the two
     * services share one alarm, and whichever is created later replaces it.
     */
    private PendingIntent createAlarmIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, BroadcastAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancelling first keeps a re-created service from leaving two matching alarms scheduled.
        this.alarmManager.cancel(createAlarmIntent());
        // The first fire is 1000 ms from now, then every 60000 ms; RTC_WAKEUP wakes the device for
        // each fire.
        this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 1000L + System.currentTimeMillis(),
                60000L, createAlarmIntent());

        if (this.wakeLock == null) {
            this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            // Acquired with no timeout, so the lock is held until onDestroy releases it.
            this.wakeLock.acquire();
        }
    }

    @Override
    public void onDestroy() {

        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }

        // This is the same action BroadcastAlarmReceiver sends when it finds this service missing.
        sendBroadcast(new Intent("com.zalnora.kefu.service.Core.restart"));

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String threadInfo = "Thread Id " + Thread.currentThread().getId();
        // The loop never exits, so the single worker thread stays busy and later start intents
        // queue behind the first. An interrupt is only printed, and the loop resumes.
        while (true) {
            try {
                Thread.sleep(60000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
