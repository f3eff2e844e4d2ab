/*
 * ServiceConnection that stores the bound service's interface in CoreServiceUtils.keepliveService
 * on connect and clears it on disconnect. Both events are also passed to an optional delegate.
 */
package com.zalnora.kefu.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class KeepliveServiceConnection
  implements ServiceConnection
{
  ServiceConnection delegate = null;

  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    // asInterface returns the same-process object directly and wraps any other binder in a proxy.
    CoreServiceUtils.keepliveService = IKeepliveService.Stub.asInterface(binder);
    if (this.delegate != null)
      this.delegate.onServiceConnected(name, binder);
  }

  public final void onServiceDisconnected(ComponentName name)
  {
    if (this.delegate != null)
      this.delegate.onServiceDisconnected(name);
    // Cleared after the delegate runs, so the delegate still sees the old reference during
    // disconnect.
    CoreServiceUtils.keepliveService = null;
  }
}
