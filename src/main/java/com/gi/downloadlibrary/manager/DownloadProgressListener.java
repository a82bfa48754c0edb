package com.gi.downloadlibrary.manager;

import com.gi.downloadlibrary.ui.DownloadProgessBar;

/**
 * Told before each draw of a {@link DownloadProgessBar}, so it can set the bar's progress.
 */
public interface DownloadProgressListener {

	void update(DownloadProgessBar progressBar);
}
