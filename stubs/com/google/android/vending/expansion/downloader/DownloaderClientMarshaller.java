package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the store's expansion-file downloader library: starts the download service and links
 * a client to it.
 */
public class DownloaderClientMarshaller {

    /** The files must be downloaded: the service has been started. */
    public static final int DOWNLOAD_REQUIRED = 2;

    /**
     * Starts the download service; gives 0 when no download is required. The activity asks only when
     * a file is missing, so a download is always required here.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        context.startService(new Intent(context, serviceClass).putExtra("notificationClient", notificationClient));
        return DOWNLOAD_REQUIRED;
    }

    public static IStub CreateStub(final IDownloaderClient client, Class<?> serviceClass) {
        return new IStub() {
            @Override
            public void a(Context context) {
                DownloaderService.connect(client);
            }

            @Override
            public void b(Context context) {
                DownloaderService.disconnect(client);
            }
        };
    }
}
