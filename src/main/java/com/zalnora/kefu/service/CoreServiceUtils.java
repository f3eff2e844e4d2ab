/*
 * Starts and binds CoreService from a Context and keeps one connection per Context in a map, so
 * the matching unbind can find it. When the last Context unbinds, the shared keepliveService
 * reference is cleared.
 */
package com.zalnora.kefu.service;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class CoreServiceUtils
{
  public static IKeepliveService keepliveService = null;
  private static HashMap connections = new HashMap();

  public static boolean bindCoreService(Context context)
  {
    // Started before binding, and bound with flags 0 (no auto-create), so the service exists
    // because of the start call rather than the binding.
    context.startService(new Intent(context, CoreService.class));
    KeepliveServiceConnection connection = new KeepliveServiceConnection();
    // A second bind from the same Context replaces its map entry, so only the newest connection is
    // unbound later.
    connections.put(context, connection);
    return context.bindService(new Intent().setClass(context, CoreService.class), connection, 0);
  }

  public static void unbindCoreService(Context context)
  {
    KeepliveServiceConnection connection = (KeepliveServiceConnection)connections.remove(context);
    if (connection != null)
    {
      context.unbindService(connection);
      if (connections.isEmpty())
        keepliveService = null;
    }
  }
}
