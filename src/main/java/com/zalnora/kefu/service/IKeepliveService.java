package com.zalnora.kefu.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 保活服务的远程接口
 *
 */
public abstract interface IKeepliveService extends IInterface
{
  public abstract void setOnline(boolean isOnline)
    throws RemoteException;

  public abstract boolean isOnline()
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isRunning()
    throws RemoteException;

  public abstract boolean isAvailable()
    throws RemoteException;

  public abstract void sendBytes(byte[] bytes)
    throws RemoteException;

  public abstract long getLastActiveTime()
    throws RemoteException;

  public abstract boolean login(String value)
    throws RemoteException;
}
