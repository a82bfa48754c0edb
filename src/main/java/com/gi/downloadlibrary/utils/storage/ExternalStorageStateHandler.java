package com.gi.downloadlibrary.utils.storage;

import android.os.Environment;

/**
 * Holds whether the external storage can be read and written. It starts from the current state;
 * ExternalStorageMonitor calls {@link #handleExternalStorageState(boolean, boolean)} when the
 * media is mounted or removed.
 */
public class ExternalStorageStateHandler {

	private boolean externalStorageAvailable;
	private boolean externalStorageWriteable;

	public ExternalStorageStateHandler() {
		String state = Environment.getExternalStorageState();
		handleExternalStorageState(Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state),
				Environment.MEDIA_MOUNTED.equals(state));
	}

	public synchronized void handleExternalStorageState(boolean available, boolean writeable) {
		externalStorageAvailable = available;
		externalStorageWriteable = writeable;
	}

	/**
	 * @return true when the external storage is mounted for reading and writing.
	 */
	public synchronized boolean isExternalStorageReady() {
		return externalStorageAvailable && externalStorageWriteable;
	}
}
