/*
 * Tells a handler whether external storage is usable. It does so once when monitoring starts and
 * again on each media mount, unmount, removal, eject or share broadcast. The receiver stays
 * registered on the given activity from startMonitoring until stopMonitoring.
 */
package com.gi.androidutilities.utils.storage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.gi.downloadlibrary.utils.storage.ExternalStorageStateHandler;

/**
 * Sigue el estado del almacenamiento externo (difusiones de montaje/desmontaje de la tarjeta) y
 * se lo comunica al manejador.
 */
public class ExternalStorageMonitor {

	private final Activity activity;

	private final ExternalStorageStateHandler handler;

	/**
	 * Non-null exactly while registered. Start and stop both test it, so repeated calls never
	 * register or unregister twice.
	 */
	private BroadcastReceiver receiver;

	public ExternalStorageMonitor(Activity activity, ExternalStorageStateHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void startMonitoring() {
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					updateExternalStorageState();
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_SHARED);
			// Media broadcasts carry a file: data URI, so the filter matches them only with this
			// scheme.
			filter.addDataScheme("file");
			activity.registerReceiver(receiver, filter);
		}
		updateExternalStorageState();
	}

	public void stopMonitoring() {
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	private void updateExternalStorageState() {
		String state = Environment.getExternalStorageState();
		// Read-only media counts as available but not writable: "mounted_ro" reports (true, false)
		// and "mounted" reports (true, true).
		boolean available = Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
		handler.handleExternalStorageState(available, Environment.MEDIA_MOUNTED.equals(state));
	}
}
