package com.zalnora.kefu;

public class Constants {

	/**
	 * 接收消息广播名称
	 */
	public static final String BROADCAST_SERVICE_MESSAGE = "com.zalnora.kefu.service.BROADCAST";

	public static final String ACTION_NATIVE_LOGOUT = "com.zalnora.kefu.action.LOGOUT";

	// Service
	/**
	 * ACTION broadcast for service
	 */
	public static final String ACTION_CORE_SERVICE_RESTART = "com.zalnora.kefu.service.Core.restart";
	public static final String ACTION_KEEP_LIVE_SERVICE_RESTART = "com.zalnora.kefu.service.Keeplive.restart";
	/** ACTION for Toast*/
	public static final String ACTION_SHOW_TOAST = "com.zalnora.kefu.action.showtoast";
	/** Signature permission a sender must hold for the app's own broadcasts below API 33 */
	public static final String PERMISSION_BROADCAST = "com.zalnora.kefu.permission.BROADCAST";

}
