/*
 * Keeps a Toast and a showing flag that ToastHideTask clears; the handler uses the main looper, so
 * tasks posted to it run on the UI thread.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 助手类。
 * 
 */
public final class ToastHelper {
	private final Activity activity;
	Toast toast;
	boolean toastShowing;
	private Handler handler;
	private Runnable hideTask = new ToastHideTask(this);

	public ToastHelper(Activity activity) {
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper());
	}
}
