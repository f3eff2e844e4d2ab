/*
 * Hand-written Binder interface for the keep-alive service, with eight remote calls on fixed
 * transaction codes 1 to 8. Stub is the receiving side: for each code it unpacks the Parcel, calls
 * the implementation and writes the reply. asInterface returns the local object when caller and
 * service share a process, and otherwise wraps the binder in KeepliveServiceProxy. Codes and
 * argument order here must match what the proxy writes, or calls reach the wrong method.
 */
package com.zalnora.kefu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 保活服务的远程接口
 *
 */
public abstract interface IKeepliveService extends IInterface
{
  /**
   * Code 7; the flag travels as an int, and non-zero means true.
   */
  public abstract void setOnline(boolean isOnline)
    throws RemoteException;

  public abstract boolean isServiceRunning()
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isLoggedIn()
    throws RemoteException;

  public abstract boolean isAvailable()
    throws RemoteException;

  /**
   * Code 6; read back with createByteArray, so a null array written by the caller arrives as null.
   */
  public abstract void sendBytes(byte[] bytes)
    throws RemoteException;

  /**
   * Code 5; the only call that returns a long.
   */
  public abstract long getLastActiveTime()
    throws RemoteException;

  /**
   * Code 8; the only call that takes a String argument.
   */
  public abstract boolean login(String value)
    throws RemoteException;

  /**
   * 保活服务接口的存根
   *
   */
  public static abstract class Stub extends Binder
    implements IKeepliveService
  {
    public Stub()
    {
      // Registers this object under the descriptor, so queryLocalInterface in asInterface finds it
      // for same-process callers.
      attachInterface(this, "com.zalnora.kefu.service.IKeepliveService");
    }

    public static IKeepliveService asInterface(IBinder binder)
    {
        // A null binder gives null instead of a proxy.
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.zalnora.kefu.service.IKeepliveService");
            // The instanceof check rejects a different object registered under the same
            // descriptor; any miss falls back to a proxy that marshals each call.
            return (localInterface != null) && ((localInterface instanceof IKeepliveService)) ? (IKeepliveService)localInterface : new KeepliveServiceProxy(binder);
        }
    }

    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      boolean res;
      switch (code) {
        // Descriptor queries are answered without the enforceInterface check.
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString("com.zalnora.kefu.service.IKeepliveService");
          res = true;
          break;
        case 1:
          // Each code first checks that the caller wrote the same descriptor token; a mismatch
          // throws SecurityException before the method runs.
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          boolean isConnectedResult = isConnected();
          // The no-exception marker is written before the result, so the reading side can check
          // for an exception first; booleans travel as 1 or 0.
          reply.writeNoException();
          reply.writeInt(isConnectedResult ? 1 : 0);
          res = true;
          break;
        case 2:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          boolean isServiceRunningResult = isServiceRunning();
          reply.writeNoException();
          reply.writeInt(isServiceRunningResult ? 1 : 0);
          res = true;
          break;
        case 3:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          boolean isLoggedInResult = isLoggedIn();
          reply.writeNoException();
          reply.writeInt(isLoggedInResult ? 1 : 0);
          res = true;
          break;
        case 4:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          boolean isAvailableResult = isAvailable();
          reply.writeNoException();
          reply.writeInt(isAvailableResult ? 1 : 0);
          res = true;
          break;
        case 5:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          long lastActiveTime = getLastActiveTime();
          reply.writeNoException();
          reply.writeLong(lastActiveTime);
          res = true;
          break;
        case 6:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          // This code has no return value, so only the no-exception marker is written.
          sendBytes(data.createByteArray());
          reply.writeNoException();
          res = true;
          break;
        case 7:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          // Any non-zero int counts as true.
          if (data.readInt() != 0){
          setOnline(true);
          }
          else{
          setOnline(false);
        }

          reply.writeNoException();
          res = true;
          break;
        case 8:
          data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
          boolean loginResult = login(data.readString());
          reply.writeNoException();
          reply.writeInt(loginResult ? 1 : 0);
          res = true;
          break;

      default:
      // Unknown codes go to Binder's default handling.
      res = super.onTransact(code,data,reply,flags);
      break;
      }

      return res;
    }
  }
}
