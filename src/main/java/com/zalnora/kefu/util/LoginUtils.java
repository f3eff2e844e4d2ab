/*
 * Static helpers around the running app: finding this process in ActivityManager's list, telling
 * whether the app is in front, spotting a launcher start on top of an existing task, and posting
 * the single status-bar notification that opens MainActivity.
 */
package com.zalnora.kefu.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.ui.MainActivity;

/**
 * 进程、前台状态与状态栏通知
 */
public final class LoginUtils {

	/**
	 * Returns the first entry whose pid or process name matches, or null when none does; callers
	 * pass -1 or null to match on only one key.
	 */
	private static ActivityManager.RunningAppProcessInfo findProcess(Context context, int pid, String name) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
			if (info.pid == pid || info.processName.equals(name)) {
				return info;
			}
		}
		return null;
	}

	public static String getProcessName(Context context) {
		// A null name equals no process name, so only the pid decides.
		ActivityManager.RunningAppProcessInfo info = findProcess(context, Process.myPid(), null);
		return info == null ? null : info.processName;
	}

	/**
	 * True when no screen of the app is in front, so only a status-bar notification reaches the
	 * agent.
	 */
	public static boolean isInBackground(Context context) {
		// Pid -1 matches no process, so the lookup goes by the package name.
		ActivityManager.RunningAppProcessInfo info = findProcess(context, -1, context.getPackageName());
		// No matching entry counts as background as well.
		return info == null || info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/**
	 * True when the launcher started this screen on top of the app's running task: closing it
	 * brings the app's screen forward.
	 */
	public static boolean redirectIfNeeded(Activity activity) {
		Intent intent = activity.getIntent();
		// Only reports the case; the caller has to finish the screen itself.
		return !activity.isTaskRoot() && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
				&& Intent.ACTION_MAIN.equals(intent.getAction());
	}

	public static void showNotification(String title, String text) {
		Context context = AppContext.getContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("NOTICE", true);
		// Needed because the intent is started from a notification, outside any activity task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
		// whose extras get replaced.
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(title).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel with an existing id again does not add a second one, so this can
			// run on every call.
			manager.createNotificationChannel(new NotificationChannel("kefu", "消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("kefu");
		}
		// Fixed id 1: each notification replaces the previous one instead of stacking.
		manager.notify(1, builder.build());
	}
}
