/*
 * Service side of IKeepliveService. Calls that need the KeepliveService go to a weakly held
 * instance and do nothing or return false once it is collected. The status queries read
 * KeepliveService's static fields and answer regardless.
 */
package com.zalnora.kefu.service;

import java.lang.ref.WeakReference;

final class KeepliveServiceStub extends IKeepliveService.Stub
{

	WeakReference serviceRef;

	KeepliveServiceStub(KeepliveService keepliveService)
	{
		serviceRef = new WeakReference(keepliveService);
	}

	public final void setOnline(boolean isOnline)
	{
		if (serviceRef.get() != null)
			((KeepliveService) serviceRef.get()).setOnlineState(isOnline);
	}
	
	public final void sendBytes(byte[] message)
	{
		if (serviceRef.get() != null)
			((KeepliveService) serviceRef.get()).sendBytes(message);
	}
	
	public final boolean isConnected()
	{
		if (serviceRef.get() != null)
			return ((KeepliveService) serviceRef.get()).isConnected();
		return false;
	}
	
	@Override
	public boolean login(String user) {
		// The user name is not used; the result is whatever clearSession returns.
		if (serviceRef.get() != null)
			return ((KeepliveService) serviceRef.get()).clearSession();
		return false;
	}

	@Override
	public final boolean isServiceRunning()
	{
		// A static flag, which the SHUTDOWN broadcast clears.
		return KeepliveService.running;
	}

	@Override
	public boolean isLoggedIn() {
		return KeepliveService.loggedIn;
	}


	@Override
	public boolean isAvailable() {
		return KeepliveService.online;
	}

	@Override
	public long getLastActiveTime() {
		return KeepliveService.lastActiveTime;
	}

	
}
