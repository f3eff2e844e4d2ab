/*
 * Receiver that keeps a reference to the CoreService instance it was built with; its onReceive
 * ignores every broadcast.
 */
package com.zalnora.kefu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CoreServiceReceiver extends BroadcastReceiver
{
  final CoreService service;

  CoreServiceReceiver(CoreService service)
  {
    this.service = service;
  }

  public final void onReceive(Context context, Intent intent)
  {
  }
}
