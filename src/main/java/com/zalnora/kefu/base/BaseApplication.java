/*
 * Keeps the application context in a static field once Android calls onCreate, and gives the rest
 * of the app static helpers built on it: string and boolean settings in the private preferences
 * file "kefu", short toasts, and error logging under the tag "kefu". Every helper reads that
 * field, so none may run before onCreate has stored it.
 */
package com.zalnora.kefu.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The Application base: the application context, saved settings and toasts.
 */
public class BaseApplication extends Application {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	/**
	 * Looked up again on each call; with context still unset this throws NullPointerException.
	 */
	private static SharedPreferences preferences() {
		return context.getSharedPreferences("kefu", Context.MODE_PRIVATE);
	}

	public static String getPreference(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	public static void savePreference(String key, String value) {
		// commit writes synchronously on the calling thread, and its success flag is not checked.
		preferences().edit().putString(key, value).commit();
	}

	public static void saveBoolean(String key, boolean value) {
		preferences().edit().putBoolean(key, value).commit();
	}

	// 未设置的提醒默认打开
	public static boolean isNotificationEnabled(String key) {
		return preferences().getBoolean(key, true);
	}

	public static void showMessage(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void logError(String text) {
		Log.e("kefu", text);
	}

	/**
	 * duration 0 and 2000 ms both give the short toast; a non-zero iconRes is shown before the
	 * text.
	 */
	public static void showToast(String text, int duration, int iconRes, int gravity) {
		// The duration argument is never read, so every toast here is LENGTH_SHORT, and gravity is
		// applied with zero x and y offsets.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		if (iconRes != 0) {
			LinearLayout layout = new LinearLayout(context);
			ImageView icon = new ImageView(context);
			icon.setImageResource(iconRes);
			layout.addView(icon);
			TextView textView = new TextView(context);
			textView.setText(text);
			layout.addView(textView);
			toast.setView(layout);
		}
		toast.show();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
