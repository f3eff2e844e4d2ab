package com.zalnora.kefu.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.widget.RemoteViews;

import com.zalnora.kefu.R;
import com.zalnora.kefu.listener.ChatListener;
import com.zalnora.kefu.ui.MainActivity;

public class DownloadService$DownloadBinder extends Binder
{
  final DownloadService service;

  public DownloadService$DownloadBinder(DownloadService service)
  {
      this.service = service;
  }

  public final void startDownload()
  {
    if ((service.downloadThread == null) || (!service.downloadThread.isAlive()))
    {
      service.progress = 0;
      long now = System.currentTimeMillis();
      service.notification = new Notification(R.drawable.ic_notification, "准备下载", now);
      service.notification.flags = 2;
      RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.download_notification_show);
      remoteViews.setTextViewText(R.id.tv_download_state, service.progressFormat);
      service.notification.contentView = remoteViews;
      PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      service.notification.contentIntent = pendingIntent;
      service.notificationManager.notify(0, service.notification);
      new DownloadThread(this).start();
    }
  }

  public final void setListener(ChatListener listener)
  {
    service.listener = listener;
  }
}
