/*
 * Turns service messages into keep-alive timestamps and broadcasts, holding the KeepliveService
 * weakly so messages are dropped once it is collected. Code 36865 refreshes lastActiveTime, or
 * with arg2 2006 reconnects and zeroes it. Code 1 reconnects and broadcasts a network-unavailable
 * intent. Codes 8193 and 8196 refresh the time and, like every code other than 1 and 36865, are
 * repackaged into a BROADCAST intent with what, arg1, arg2 and the obj bytes.
 */
package com.zalnora.kefu.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class KeepliveHandler extends Handler {

	WeakReference serviceRef;

	KeepliveHandler(KeepliveService keepliveService) {
		serviceRef = new WeakReference(keepliveService);
	}

	public final void handleMessage(Message message) {
		// This text is only sent for code 1, where it is first replaced with the unavailable
		// message.
		String msgKey = "msg.what = " + message.what;

		if (serviceRef.get() != null)
			if (36865 == message.what) {
				if (message.arg2 == 2006) {
					KeepliveService.connectSocket();
					KeepliveService.lastActiveTime = 0L;
				} else {
					// 记录最后有效数据包传输时间
					KeepliveService.lastActiveTime = System.currentTimeMillis();
				}
			} else {

				if (8193 == message.what || 8196 == message.what)
					KeepliveService.lastActiveTime = System.currentTimeMillis();

				if (message.what == 1)
				{
					KeepliveService.lastActiveTime = 0L;
					KeepliveService.connectSocket();
					msgKey = "网络连接不可用";
					
					Intent intent = new Intent("com.zalnora.kefu.action.networkunavailable");
	                Bundle bundle = new Bundle();
	                bundle.putString("msg", msgKey);
	                intent.putExtras(bundle);
	                ((KeepliveService)serviceRef.get()).sendBroadcast(intent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("what", message.what);
					bundle.putInt("arg1", message.arg1);
					bundle.putInt("arg2", message.arg2);
					// obj must be a byte array or null, else the cast throws.
					bundle.putByteArray("obj", (byte[]) message.obj);
					Intent intent = new Intent("com.zalnora.kefu.service.BROADCAST");
					intent.putExtras(bundle);
					((KeepliveService) serviceRef.get()).sendBroadcast(intent);
				}
			}
	}
}
