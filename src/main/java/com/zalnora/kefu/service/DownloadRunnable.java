/*
 * Makes sure the download directory exists, then downloads service.downloadUrl into the file at
 * service.savePath; any exception is only printed, so nothing here reports failure.
 */
package com.zalnora.kefu.service;

import com.zalnora.kefu.StorageConfig;

import java.io.File;

final class DownloadRunnable implements Runnable
{
    final DownloadService service;

    DownloadRunnable(DownloadService service)
    {
        this.service = service;
    }

    public final void run()
    {
        File file = new File(StorageConfig.downloadDir);
        if(!file.exists())
            file.mkdirs();
        File file1 = new File(service.savePath);
        try
        {
            service.downloadFile(service.downloadUrl, file1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
