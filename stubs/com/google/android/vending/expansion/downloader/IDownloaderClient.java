package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the store's expansion-file downloader library: the client of the download service,
 * told of the service once connected and of each state of the download.
 */
public interface IDownloaderClient {

    /** The files have been downloaded. */
    int STATE_COMPLETED = 5;

    /** The store could not be reached to fetch the files' location. */
    int STATE_FAILED_FETCHING_URL = 11;

    void onServiceConnected(IDownloaderService service);

    void onDownloadStateChanged(int newState);
}
