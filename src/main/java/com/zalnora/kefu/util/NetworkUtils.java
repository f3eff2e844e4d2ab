/*
 * Static helpers that read device and app state through AppContext or a given view: connection
 * type, first IPv4 address, version name, plus starting the package installer and hiding the
 * keyboard. The lookups turn failures into 0 or an empty string, while installApk and
 * hideSoftKeyboard catch nothing.
 */
package com.zalnora.kefu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalnora.kefu.AppContext;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络、版本、安装与键盘的工具
 */
public final class NetworkUtils {

	/**
	 * 0 no network, 1 wifi, 2 mobile.
	 */
	public static int getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network may be active but not yet connected; both cases give 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Every connected type other than wifi, ethernet included, gives 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/**
	 * The first IPv4 address of this device that is not a loopback one, or "".
	 */
	public static String getLocalAddress() {
		try {
			// The order follows the system's listing, so with wifi and mobile both up either
			// address may be returned.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// The error is only printed; the caller then gets "".
			e.printStackTrace();
		}
		return "";
	}

	public static String getVersionName() {
		Context context = AppContext.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Mapped to "" rather than thrown.
			return "";
		}
	}

	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void hideSoftKeyboard(View view) {
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
