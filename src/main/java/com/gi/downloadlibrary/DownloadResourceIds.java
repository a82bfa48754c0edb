package com.gi.downloadlibrary;

/**
 * Ids of the resources the download library uses; res/values/downloads.xml pins them to these
 * numbers.
 */
public final class DownloadResourceIds {

	public static final class DimenIds {
		public static final int download_progress_bar_text_size = 2131165232;
	}
}
