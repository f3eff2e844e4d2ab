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
		String s = receivedIntent.getAction();
		if ("com.zalnora.kefu.service.SHUTDOWN".equals(s))
		{
			KeepliveService.running = false;
			service.stopSelf();
		} else if ("com.zalnora.kefu.service.TIMEZERO".equals(s))
		{
			KeepliveService.lastActiveTime = 0L;
		} else if ("com.zalnora.kefu.service.LOGIN".equals(s))
		{
			service.beginLogin();
		} else if ("com.zalnora.kefu.service.LOGOUT".equals(s))
		{
			service.logout();
		} else if ("com.zalnora.kefu.service.LEAVE".equals(s))
		{
			service.setOnlineState(false);
		} else if ("com.zalnora.kefu.service.ONLINE".equals(s))
		{
			service.setOnlineState(true);
		} else if ("com.zalnora.kefu.service.SENDBYTE".equals(s))
		{
			Bundle bundle = receivedIntent.getExtras();
			if (bundle != null)
				KeepliveService.sendBytes(bundle.getByteArray("msg"));
		} else if ("com.zalnora.kefu.service.OPENDB".equals(s))
		{
			receivedIntent.getStringExtra("path");
			service.clearSession();
		}
	}


}
