/*
 * Keeps the chat socket open and the login alive from a long-running IntentService worker.
 * onCreate schedules the shared one-minute alarm, starts the socket client, takes a wake lock and
 * registers a receiver for command broadcasts. The first start intent then runs runHeartbeatLoop
 * until running goes false, after which the process is killed. Session state lives in static
 * volatile fields that the loop writes without any lock, while the state methods are synchronized.
 */
package com.zalnora.kefu.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.AppConfig;
import com.zalnora.kefu.Constants;
import com.zalnora.kefu.data.LoginManager;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.socket.SocketClient;

import java.io.IOException;

public class KeepliveService extends IntentService {
    private final BroadcastReceiver commandReceiver;
    /**
     * Cleared only in onDestroy; the loop reads it once per pass, so it exits after the current
     * sleep.
     */
    static volatile boolean running = true;
    /**
     * The loop sends a login packet only while this is true and loggedIn is false.
     */
    static volatile boolean online = false;
    /**
     * Wall-clock milliseconds of the last activity, with 0 meaning none; a logged-in session older
     * than 45000 ms is dropped by the loop.
     */
    static volatile long lastActiveTime = 0L;
    static volatile boolean loggedIn = false;
    private final IBinder binder;
    private AlarmManager alarmManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * These are static so the static loop and connectSocket can reach them; each onCreate replaces
     * the handler.
     */
    private static KeepliveHandler keepliveHandler;
    private static SocketClient socketClient;

    public KeepliveService() {
        this("KeepliveService");
    }

    public KeepliveService(String name) {
        super(name);

        commandReceiver = new KeepliveBroadcastReceiver(this);

        binder = new KeepliveServiceStub(this);
    }

    /**
     * Going online only refreshes the timestamp and leaves loggedIn alone. Going offline resets
     * both fields, and if a login was active it also clears it and sends message 2103 to the
     * socket work handler.
     */
    synchronized void setOnlineState(boolean isOnline)
    {
        if (isOnline)
        {
            online = true;
            lastActiveTime = System.currentTimeMillis();
        }
        else
        {
            online = false;
            lastActiveTime = 0L;
            if (loggedIn)
            {
                loggedIn = false;
                Message message = Message.obtain();
                message.what = 2103;
                if (SocketClient.getWorkHandler() != null)
                    SocketClient.getWorkHandler().sendMessage(message);
            }
        }
    }

    /**
     * On IOException the bytes are dropped and the caller is not told.
     */
    public static void sendBytes(byte[] bytes) {
        try {
            SocketClient.send(bytes);
            return;
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public static boolean isConnected()
    {
        return SocketClient.isConnected();
    }


    /**
     * Every branch sleeps 3 s except the logged-in one. That branch sends message 4097, then waits
     * up to three 3-s sleeps and leaves early if loggedIn turns false. Afterwards, if
     * lastActiveTime is more than 45 s old, the login is cleared so the next pass logs in again.
     * Example: last activity at t=0 and a check at t=50 s gives 0 < 50000 - 45000, so loggedIn
     * becomes false.
     */
    private static void runHeartbeatLoop() {
        while (running) {
            try {
                // A failed connect resets the session, so the first pass after a reconnect sends a
                // fresh login.
                if (!socketClient.connect()) {
                    lastActiveTime = 0L;
                    loggedIn = false;
                    Thread.sleep(3000L);
                    continue;
                }

                String.valueOf(online);
                // 重新登录
                if (!loggedIn && online) {
                    LoginManager loginManager = new LoginManager();
                    byte[] loginPacket = loginManager.getLoginPacket();
                    // A null packet means nothing is sent this pass; the loop tries again after 3
                    // s.
                    if (loginPacket != null)
                        sendBytes(loginPacket);
                    String reloginLog = "relogin..." + lastActiveTime;
                    Thread.sleep(3000L);
                    continue;
                }

                if (loggedIn) {
                    Message message = Message.obtain();
                    message.what = 4097;
                    SocketClient.getWorkHandler().sendMessage(message);
                    int i = 0;
                    while (i < 3 && loggedIn)
                    {
                        Thread.sleep(3000L);
                        i++;
                    }
                    if (lastActiveTime < System.currentTimeMillis() - 45000L)
                        loggedIn = false;
                    continue;
                }
                // Reached when connected but neither logged in nor online, which is an idle wait.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt does not stop the loop. Like any other exception, it only restarts
                // the socket client if that is gone, and then the loop continues.
                connectSocket();
            } catch (Exception e2) {
                e2.printStackTrace();
                connectSocket();
            }
        }
    }

    static void connectSocket()
    {
        // A client that reports alive is kept; a new one is made only when none exists or the old
        // one is no longer alive.
        if ((socketClient != null) && (socketClient.isAlive()))
            return;
        // getInstance receives the current keepliveHandler, so onCreate must set the handler
        // before calling this.
        socketClient = SocketClient.getInstance(keepliveHandler, AppConfig.HOST, AppConfig.dev_PORT);
        socketClient.start();
    }

    private PendingIntent createAlarmIntent()
    {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, BroadcastAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Unlike setOnlineState(false), this sends 2103 even when no login was active.
     */
    final synchronized void logout()
    {
        online = false;
        lastActiveTime = 0L;
        loggedIn = false;
        Message message = Message.obtain();
        message.what = 2103;
        if (SocketClient.getWorkHandler() != null)
            SocketClient.getWorkHandler().sendMessage(message);
    }

    /**
     * Sets loggedIn directly and stamps the time, so the loop's next 45-s check sees a fresh
     * session.
     */
    final synchronized void beginLogin()
    {
        online = true;
        lastActiveTime = System.currentTimeMillis();
        loggedIn = true;
    }

    /**
     * Returns true whenever both calls complete; an exception from either one propagates to the
     * caller.
     */
    final synchronized boolean clearSession()
    {
        AppContext.closeSession();
        ChatDatabase.updateDatabaseName();

        return true;
    }

    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    public void onCreate()
    {
        super.onCreate();
        keepliveHandler = new KeepliveHandler(this);
        // The static flags outlive an earlier instance's onDestroy within the same process, so
        // they are reset here.
        running = true;
        online = false;
        alarmManager = ((AlarmManager)getSystemService(Context.ALARM_SERVICE));
        alarmManager.cancel(createAlarmIntent());
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 1000L + System.currentTimeMillis(), 60000L, createAlarmIntent());
        connectSocket();
        if (wakeLock == null)
        {
            wakeLock = ((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
        IntentFilter intentFilter = new IntentFilter("com.zalnora.kefu.service.BROADCAST");
        intentFilter.addAction("com.zalnora.kefu.service.SHUTDOWN");
        intentFilter.addAction("com.zalnora.kefu.service.TIMEZERO");
        intentFilter.addAction("com.zalnora.kefu.service.LOGIN");
        intentFilter.addAction("com.zalnora.kefu.service.LOGOUT");
        intentFilter.addAction("com.zalnora.kefu.service.LEAVE");
        intentFilter.addAction("com.zalnora.kefu.service.ONLINE");
        intentFilter.addAction("com.zalnora.kefu.service.SENDBYTE");
        intentFilter.addAction("com.zalnora.kefu.service.OPENDB");
        // From Android 13 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to this app's broadcasts. Before 13, senders must
        // instead hold Constants.PERMISSION_BROADCAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(commandReceiver, intentFilter, Constants.PERMISSION_BROADCAST, null);
        }
    }

    public void onDestroy()
    {
        // Stops the loop after its current sleep; the fields are static, so the reset is seen by
        // any code reading them.
        running = false;
        online = false;
        lastActiveTime = 0L;
        Message message = Message.obtain();
        message.what = 2101;
        if (SocketClient.getWorkHandler() != null)
        {
            SocketClient.getWorkHandler().sendMessage(message);
        }
        unregisterReceiver(commandReceiver);
        if ((wakeLock != null) && (wakeLock.isHeld()))
        {
            wakeLock.release();
            wakeLock = null;
        }
        sendBroadcast(new Intent("com.zalnora.kefu.service.Keeplive.restart"));
        // Cleared so the next onCreate's connectSocket builds a new client instead of keeping this
        // one.
        socketClient = null;
        super.onDestroy();
    }

    protected void onHandleIntent(Intent intent)
    {
        String str = "Thread Id " + Thread.currentThread().getId();
        // Blocks this worker until onDestroy clears running; later start intents wait behind it.
        runHeartbeatLoop();
        // Kills the whole app process once the loop ends, taking down every component in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
