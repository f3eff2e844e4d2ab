package com.zalnora.kefu.util;

import com.zalnora.kefu.AppContext;

import java.util.UUID;

/**
 * 设备标识与当前时间
 */
public final class DeviceUtils {

	/**
	 * An id made once per installation and kept in the settings.
	 */
	public static String getDeviceId() {
		String deviceId = AppContext.getPreference("DEVICE_ID", "");
		if (deviceId.length() == 0) {
			deviceId = UUID.randomUUID().toString();
			AppContext.savePreference("DEVICE_ID", deviceId);
		}
		return deviceId;
	}

	/** Milliseconds since the epoch. */
	public static String getCurrentTime() {
		return String.valueOf(System.currentTimeMillis());
	}
}
