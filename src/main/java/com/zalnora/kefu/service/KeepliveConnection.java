/*
 * Keeps the bound remote interface in KeepliveUtils.keepliveService and forwards connect and
 * disconnect callbacks to an optional delegate.
 */
package com.zalnora.kefu.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 保存远程服务接口并转发连接回调
 *
 */
final class KeepliveConnection implements ServiceConnection {

    ServiceConnection delegate;
    
    KeepliveConnection() {
    	delegate = null;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
    	// Stored before the delegate runs, so the delegate can already use it.
    	KeepliveUtils.keepliveService = IKeepliveService.Stub.asInterface(ibinder);
        if (delegate != null)
            delegate.onServiceConnected(componentname, ibinder);
    }

    public final void onServiceDisconnected(ComponentName componentname) {
        if (delegate != null)
            delegate.onServiceDisconnected(componentname);
        // Cleared only after the delegate's callback, which can still reach the old interface.
        KeepliveUtils.keepliveService = null;
    }
}
