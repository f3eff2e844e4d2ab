/*
 * Reacts to download messages for a DownloadService by updating its notification id 0. Code 0
 * clears it and installs the file. Code 1 shows progress from arg1 or, at 100 or more, posts a
 * completion notice that opens MainActivity and stops the service. Code 2 clears it and shows a
 * failure message.
 */
package com.zalnora.kefu.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.ui.MainActivity;

final class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			service.notificationManager.cancel(0);
			service.installDownloadedFile();
			break;
		case 1:
			int progress = msg.arg1;
			// Below 100 only the existing custom view changes; arg1 = 42 shows progressFormat plus
			// "(42%)" and sets the bar to 42 of 100.
			if (progress < 100) {		
				RemoteViews remoteViews = service.notification.contentView;
				remoteViews.setTextViewText(R.id.tv_download_state, service.progressFormat + "("
						+ progress + "%)");
				remoteViews.setProgressBar(R.id.pb_download, 100, progress,
						false);
			} else {
				Intent intent = new Intent(service.context, MainActivity.class);
				intent.putExtra("completed", "yes");
				PendingIntent contentIntent = PendingIntent.getActivity(
						service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				service.notification = new Notification.Builder(service.context).setSmallIcon(R.drawable.ic_notification)
						.setContentTitle("下载完成").setContentText("文件已下载完毕").setContentIntent(contentIntent)
						.setAutoCancel(true).build();
				service.stopSelf();
			}
			// Both branches post under id 0, so the completion notice replaces the progress one.
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:
			service.notificationManager.cancel(0);
			AppContext.showMessage("下载失败");
			break;
		}
	}
}
