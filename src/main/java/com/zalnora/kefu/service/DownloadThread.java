/*
 * A thread that runs startDownloadThread on the DownloadService reached through the given binder.
 */
package com.zalnora.kefu.service;

final class DownloadThread extends Thread
{
    final DownloadService.DownloadBinder binder;

    DownloadThread(DownloadService.DownloadBinder binder)
    {
        this.binder = binder;
    }

    public final void run()
    {
        binder.service.startDownloadThread();
    }
}
