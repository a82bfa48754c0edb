package com.google.android.vending.expansion.downloader;

import android.content.Context;

/**
 * Stand-in for the store's expansion-file downloader library: a client's link to the download
 * service (a connects, b disconnects).
 */
public interface IStub {

    void a(Context context);

    void b(Context context);
}
