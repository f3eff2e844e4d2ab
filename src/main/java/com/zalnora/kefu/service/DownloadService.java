/*
 * Bound service that downloads one file over HTTP while showing an ongoing notification. onBind
 * reads the URL and title from the binding intent and derives the save path and notification text.
 * The client then calls DownloadBinder.startDownload, which builds the notification and starts
 * DownloadThread. downloadFile copies the response to disk and reports progress, completion and
 * failure to DownloadHandler as messages 1, 0 and 2.
 */
package com.zalnora.kefu.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.zalnora.kefu.R;
import com.zalnora.kefu.StorageConfig;
import com.zalnora.kefu.listener.ChatListener;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.util.NetworkUtils;
import com.zalnora.kefu.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service
{
  private final String downloadTag = "download";
  int progress;
  /**
   * Has one %s placeholder, which onBind fills with the title.
   */
  String progressFormat = "正在下载%s";
  /**
   * Starts as the download directory; onBind appends the file name taken from the URL.
   */
  String savePath = StorageConfig.downloadDir;
  String downloadUrl;
  boolean stopRequested = false;
  /**
   * Set to false when startDownloadThread starts a thread, and to true only after downloadFile
   * finishes a complete copy.
   */
  boolean downloadDone;
  Notification notification;
  NotificationManager notificationManager;
  private DownloadBinder binder;
  Context context = this;
  ChatListener listener;
  private Handler handler = new DownloadHandler(this);
  Thread downloadThread;
  Runnable downloadRunnable = new DownloadRunnable(this);

  void installDownloadedFile()
  {
    // Installs only when a file exists at savePath; downloadDone is not checked here.
    File file = new File(savePath);
    if (file.exists())
      NetworkUtils.installApk(context, file);
  }

  void startDownloadThread()
  {
    downloadDone = false;
    downloadThread = new Thread(downloadRunnable);
    downloadThread.start();
  }

  public final long downloadFile(String fileUrl, File saveFile)
  {
    try
    {
      HttpURLConnection conn = null;
      InputStream inputStream = null;
      FileOutputStream fos = null;

      try
      {
        conn = (HttpURLConnection)new URL(fileUrl).openConnection();
        conn.setRequestProperty("User-Agent", "PacificHttpClient");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        long downloaded = 0L;
        int lastListenProgress = 0;
        // Content length is -1 when the server sends none. In that case the percentage below is
        // negative, and only the first progress step (10) is ever sent. A length of 0 makes the
        // second chunk's division throw, which is reported as failure.
        int fileLength = conn.getContentLength();
        // Only 404 is rejected here; for other error codes getInputStream throws, and the catch
        // below reports the failure.
        if (conn.getResponseCode() == 404)
          throw new Exception("fail!");
        inputStream = conn.getInputStream();
        // false truncates any earlier file at the same path.
        fos = new FileOutputStream(saveFile, false);
        byte[] bytes = new byte[1024];
        int len;
        while(true) {
          len = inputStream.read(bytes);
          // read returns -1 at end of stream, which ends the copy.
          if (len <= 0) {
            break;
          }
          fos.write(bytes, 0, len);
          downloaded += len;
          // 进度每增加 10% 才通知一次
          if (lastListenProgress != 0 && (int)(100L * downloaded / fileLength) - 10 < lastListenProgress) {
            continue;
          }
          // Each notification adds exactly 10, whatever the real jump. Example: a 102400-byte file
          // read in 1024-byte chunks reports 10 after chunk 1 (1%), then nothing until chunk 20
          // (20%), which reports 20.
          lastListenProgress += 10;
          // Message 1 carries the progress value in arg1.
          Message msg = handler.obtainMessage();
          msg.what = 1;
          msg.arg1 = lastListenProgress;
          handler.sendMessage(msg);
          if (listener != null) {
            Integer.valueOf(progress);
          }
        }
        // Message 0 is sent only after the whole stream was copied.
        handler.sendEmptyMessage(0);
        downloadDone = true;
        return downloaded;
      }
      finally
      {
        // Cleanup runs on success and on failure; an exception thrown while closing is also caught
        // below and reported as failure.
        if (conn != null)
          conn.disconnect();
        if (inputStream != null)
          inputStream.close();
        if (fos != null)
          fos.close();
      }
    }
    catch (Throwable thrown)
    {
      // Message 2 reports failure, and the original Throwable is rethrown unchanged without a
      // checked throws clause.
      handler.sendEmptyMessage(2);
      throw DownloadService.<RuntimeException>sneakyThrow(thrown);
    }
  }

  public IBinder onBind(Intent intent)
  {
    // The URL and title come from the binding intent's extras. The system hands the cached binder
    // to later binds with an equal intent, so those binds do not reach here.
    this.downloadUrl = intent.getStringExtra("download_url");
    String url = this.downloadUrl;
    // Appends the URL's last path segment including its slash; for example, a URL ending in
    // /app.apk adds "/app.apk". A URL with no slash makes substring(-1) throw.
    this.savePath = savePath + (url != null && !StringUtils.isEmpty(url) ? url.substring(url.lastIndexOf("/")) : "");
    this.progressFormat = String.format(this.progressFormat, new Object[] { intent.getStringExtra("title") });
    return binder;
  }

  public void onCreate()
  {
    super.onCreate();
    this.binder = new DownloadBinder(this);
    this.notificationManager = ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE));
    // Removes any foreground state along with its notification.
    stopForeground(true);
  }

  // 不声明受检异常，原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so the compiler accepts the throw. The
    // RuntimeException return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }

  public static class DownloadBinder extends Binder
  {
    final DownloadService service;

    public DownloadBinder(DownloadService service)
    {
        this.service = service;
    }

    public final void startDownload()
    {
      // A new download starts only if no thread was recorded or the recorded one has ended, so
      // calls made while it runs are ignored.
      if ((service.downloadThread == null) || (!service.downloadThread.isAlive()))
      {
        service.progress = 0;
        long now = System.currentTimeMillis();
        // Notification id 0 is passed to notify below, so each new download replaces the previous
        // download notification.
        service.notification = new Notification(R.drawable.ic_notification, "准备下载", now);
        // FLAG_ONGOING_EVENT keeps the user from dismissing the notification while the download
        // runs.
        service.notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.download_notification_show);
        remoteViews.setTextViewText(R.id.tv_download_state, service.progressFormat);
        service.notification.contentView = remoteViews;
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        service.notification.contentIntent = pendingIntent;
        service.notificationManager.notify(0, service.notification);
        // DownloadThread gets this binder and reaches the service through its service field.
        new DownloadThread(this).start();
      }
    }

    public final void setListener(ChatListener listener)
    {
      service.listener = listener;
    }
  }
}
