/*
 * While KeepliveUtils reports not logged in, asks the service to go online and reposts
 * BroadcastBootstrap.keepliveCheck after 10 seconds. Once logged in, or after an exception,
 * nothing is reposted.
 */
package com.zalnora.kefu.service;

import com.zalnora.kefu.AppContext;

final class KeepliveCheckTask
  implements Runnable
{
  public final void run()
  {
    try
    {
      if (!KeepliveUtils.isLoggedIn())
      {
        KeepliveUtils.setOnline(AppContext.getContext(), true);
        BroadcastBootstrap.handler.postDelayed(BroadcastBootstrap.keepliveCheck, 10000L);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
