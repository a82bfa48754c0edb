package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's expansion-file downloader service. The store can't be reached here, so a
 * started download fails at once: each connected client is told that the files' location could not
 * be fetched, and nothing is downloaded.
 */
public abstract class DownloaderService extends Service implements IDownloaderService {

    private static final List<IDownloaderClient> clients = new ArrayList<IDownloaderClient>();
    private static DownloaderService running;
    private int flags;

    static synchronized void connect(IDownloaderClient client) {
        clients.add(client);
        if (running != null) {
            client.onServiceConnected(running);
            client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_FETCHING_URL);
        }
    }

    static synchronized void disconnect(IDownloaderClient client) {
        clients.remove(client);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (DownloaderService.class) {
            running = this;
            for (IDownloaderClient client : new ArrayList<IDownloaderClient>(clients)) {
                client.onServiceConnected(this);
            }
        }
        f();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (DownloaderService.class) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Pauses: there is no download to pause. */
    @Override
    public void e() {
    }

    /** Continues: the store is tried again and can't be reached. */
    @Override
    public synchronized void f() {
        for (IDownloaderClient client : new ArrayList<IDownloaderClient>(clients)) {
            client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_FETCHING_URL);
        }
    }

    @Override
    public void setDownloadFlags(int flags) {
        this.flags = flags;
    }
}
