/*
 * Client side of IKeepliveService over a binder. Every method obtains a request Parcel and a reply
 * Parcel, writes the interface token and any argument, and transacts with a fixed code, waiting
 * for the reply. It then rethrows a remote exception through readException, reads the result, and
 * recycles both parcels in finally, even when an exception escapes. Codes run 1 isConnected, 2
 * isServiceRunning, 3 isLoggedIn, 4 isAvailable, 5 getLastActiveTime, 6 sendBytes, 7 setOnline, 8
 * login; they and the token string must match the receiving stub's.
 */
package com.zalnora.kefu.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class KeepliveServiceProxy
  implements IKeepliveService
{
  /**
   * Binder of the remote service; every call transacts on it, and asBinder hands it out.
   */
  private IBinder remote;

  KeepliveServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }

  public IBinder asBinder()
  {
    return this.remote;
  }

  public void setOnline(boolean online)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token is written first so the receiving stub can check that the caller names the same
      // interface.
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      // Booleans travel as ints: true is 1, false is 0.
      int i = 0;
      if (online)
        i = 1;
      data.writeInt(i);
      // Flag 0 makes a blocking call that returns after the remote side has filled the reply.
      this.remote.transact(7, data, reply, 0);
      // Must come before reading any result, since a remote exception is written ahead of the
      // return value.
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void sendBytes(byte[] message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      data.writeByteArray(message);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean isConnected()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero int reads as true, so 1 from the service gives true.
      if (reply.readInt() != 0)
        result = true;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  public boolean login(String user)
    throws RemoteException
  {
    boolean result = false;
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      _data.writeString(user);
      remote.transact(8, _data, _reply, 0);
      _reply.readException();
      result = (0 != _reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
    return result;
	  
  }

  public boolean isServiceRunning()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      if (reply.readInt() != 0)
        result = true;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  public boolean isLoggedIn()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      if (reply.readInt() != 0)
        result = true;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  public boolean isAvailable()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      if (reply.readInt() != 0)
        result = true;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  public long getLastActiveTime()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zalnora.kefu.service.IKeepliveService");
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      // The long is read before the finally block recycles the reply.
      return reply.readLong();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
