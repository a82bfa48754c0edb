package com.gi.expansionfileslibrary;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The app's download service for its expansion files.
 */
public class ExtendDownloaderService extends DownloaderService {
}
