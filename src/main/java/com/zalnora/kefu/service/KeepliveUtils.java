/*
 * Client-side helpers for KeepliveService. While keepliveService is non-null, calls go through
 * that interface. Otherwise setOnline and sendBytes fall back to command broadcasts whose actions
 * are in the service's filter, and the query methods return false. Bind and unbind track one
 * connection per Context, and the interface is cleared when the last Context unbinds.
 */
package com.zalnora.kefu.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.HashMap;

public class KeepliveUtils
{
  public static IKeepliveService keepliveService = null;
  private static HashMap<Context, KeepliveConnection> connections = new HashMap();

  public static void setOnline(Context context, boolean isOnline)
  {
    // A RemoteException is only printed; the broadcast fallback is used only when no interface is
    // held.
    if (keepliveService != null)
      try
      {
        String str = "setOnline..." + isOnline;
        keepliveService.setOnline(isOnline);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    if (isOnline)
    {
      // true maps to ONLINE and false to LEAVE.
      context.sendBroadcast(new Intent("com.zalnora.kefu.service.ONLINE"));
      return;
    }
    context.sendBroadcast(new Intent("com.zalnora.kefu.service.LEAVE"));
  }

  public static void sendBytes(Context context, byte[] bytes)
  {
    if (keepliveService != null)
    {
      try
      {
        keepliveService.sendBytes(bytes);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    Intent intent = new Intent("com.zalnora.kefu.service.SENDBYTE");
    Bundle bundle = new Bundle();
    // The bytes travel in a Bundle under the extra key "msg".
    bundle.putByteArray("msg", bytes);
    intent.putExtras(bundle);
    context.sendBroadcast(intent);
  }

  /**
   * false means not logged in, not bound, or a failed remote call; callers cannot tell these
   * apart.
   */
  public static boolean isLoggedIn()
  {
    if (keepliveService != null)
    {
      try
      {
        return keepliveService.isLoggedIn();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }

  public static boolean bindKeepliveService(Context context)
  {
    // Started before binding and bound with flags 0, so the service exists because of the start
    // call; a repeat bind from the same Context replaces its map entry.
    context.startService(new Intent(context, KeepliveService.class));
    KeepliveConnection connection = new KeepliveConnection();
    connections.put(context, connection);
    return context.bindService(new Intent().setClass(context, KeepliveService.class), connection, 0);
  }

  public static void unbindKeepliveService(Context context)
  {
      KeepliveConnection keepliveConnection = connections.remove(context);
      if (keepliveConnection != null) {
          context.unbindService(keepliveConnection);
          if (connections.isEmpty()) {
              keepliveService = null;
          }
      }
  }

  public static boolean isConnected()
  {
    if (keepliveService != null)
    {
      try
      {
        return keepliveService.isConnected();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Always sent as a broadcast, even while an interface is held.
   */
  public static void sendShutdown(Context context)
  {
    context.sendBroadcast(new Intent("com.zalnora.kefu.service.SHUTDOWN"));
  }

  public static boolean isAvailable()
  {
    if (keepliveService != null)
    {
      try
      {
        return keepliveService.isAvailable();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
}
