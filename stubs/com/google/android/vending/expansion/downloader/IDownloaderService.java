package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the store's expansion-file downloader library: the controls of the download service
 * (e pauses, f continues, the flags allow cellular data).
 */
public interface IDownloaderService {

    void e();

    void f();

    void setDownloadFlags(int flags);
}
