/*
 * Once bound, casts the binder to DownloadService's type, hands it the DownloadState and starts
 * the download; a disconnect is ignored.
 */
package com.zalnora.kefu.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnora.kefu.service.DownloadService;

/**
 * 绑定下载服务后开始下载
 */
public final class DownloadConnection implements ServiceConnection {
	private final DownloadState state;

	public DownloadConnection(DownloadState state) {
		this.state = state;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Holds only for a binder from DownloadService in this process; any other binder throws
		// ClassCastException here.
		DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
		// Registered before startDownload, so the listener is in place once the download begins.
		binder.setListener(state);
		binder.startDownload();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
