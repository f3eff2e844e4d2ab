package com.zalnora.kefu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 保活服务接口的存根
 *
 */
public abstract class IKeepliveService$Stub extends Binder
  implements IKeepliveService
{
  public IKeepliveService$Stub()
  {
    attachInterface(this, "com.zalnora.kefu.service.IKeepliveService");
  }

  public static IKeepliveService asInterface(IBinder binder)
  {
      if (binder == null) {
          return null;
      } else {
          IInterface localInterface = binder.queryLocalInterface("com.zalnora.kefu.service.IKeepliveService");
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
      case 1598968902:
        reply.writeString("com.zalnora.kefu.service.IKeepliveService");
        res = true;
        break;
      case 1:
        data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
        boolean isConnectedResult = isConnected();
        reply.writeNoException();
        reply.writeInt(isConnectedResult ? 1 : 0);
        res = true;
        break;
      case 2:
        data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
        boolean isOnlineResult = isOnline();
        reply.writeNoException();
        reply.writeInt(isOnlineResult ? 1 : 0);
        res = true;
        break;
      case 3:
        data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
        boolean isRunningResult = isRunning();
        reply.writeNoException();
        reply.writeInt(isRunningResult ? 1 : 0);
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
        sendBytes(data.createByteArray());
        reply.writeNoException();
        res = true;
        break;
      case 7:
        data.enforceInterface("com.zalnora.kefu.service.IKeepliveService");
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
    res = super.onTransact(code,data,reply,flags);
    break;
    }

    return res;
  }
}
