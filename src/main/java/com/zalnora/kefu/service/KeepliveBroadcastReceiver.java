/*
 * Maps broadcast actions onto the KeepliveService it was built with. SHUTDOWN clears the static
 * running flag and stops the service, and TIMEZERO resets lastActiveTime to 0. LOGIN, LOGOUT,
 * LEAVE and ONLINE call the matching service methods, SENDBYTE forwards the msg bytes, and OPENDB
 * clears the session. Other actions are ignored.
 */
package com.zalnora.kefu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class KeepliveBroadcastReceiver extends BroadcastReceiver
{

	final KeepliveService service;

	KeepliveBroadcastReceiver(KeepliveService keepliveService)
	{
		service = keepliveService;
	}
	

	public final void onReceive(Context context, Intent receivedIntent)
	{
		String action = receivedIntent.getAction();
		if ("com.zalnora.kefu.service.SHUTDOWN".equals(action))
		{
			// Cleared before stopping, so the stub's isServiceRunning then reports false.
			KeepliveService.running = false;
			service.stopSelf();
		} else if ("com.zalnora.kefu.service.TIMEZERO".equals(action))
		{
			KeepliveService.lastActiveTime = 0L;
		} else if ("com.zalnora.kefu.service.LOGIN".equals(action))
		{
			service.beginLogin();
		} else if ("com.zalnora.kefu.service.LOGOUT".equals(action))
		{
			service.logout();
		} else if ("com.zalnora.kefu.service.LEAVE".equals(action))
		{
			service.setOnlineState(false);
		} else if ("com.zalnora.kefu.service.ONLINE".equals(action))
		{
			service.setOnlineState(true);
		} else if ("com.zalnora.kefu.service.SENDBYTE".equals(action))
		{
			Bundle bundle = receivedIntent.getExtras();
			// Without extras nothing is sent; a missing msg key passes null on.
			if (bundle != null)
				KeepliveService.sendBytes(bundle.getByteArray("msg"));
		} else if ("com.zalnora.kefu.service.OPENDB".equals(action))
		{
			receivedIntent.getStringExtra("path");
			service.clearSession();
		}
	}


}
