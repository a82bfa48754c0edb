package com.gi.downloadlibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.gi.downloadlibrary.utils.storage.ExternalStorageStateHandler;
import com.gi.webservicelibrary.ServiceConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Descarga el fichero de "downloadServiceUrl" en la carpeta, con el nombre y la extensión de los
 * extras, en el almacenamiento externo si está listo o si no en el interno (getFilesDir()), y
 * avisa con el broadcast Broadcast_Item_Downloaded (los mismos extras y
 * "downloadServiceLocation": 0 externo, 1 interno) o Broadcast_Item_Not_Downloaded (el id).
 */
public class BroadcastDownloadService extends IntentService {

	public static final String BROADCAST_ITEM_DOWNLOADED = "Broadcast_Item_Downloaded";
	public static final String BROADCAST_ITEM_NOT_DOWNLOADED = "Broadcast_Item_Not_Downloaded";

	public static final int LOCATION_EXTERNAL = 0;
	public static final int LOCATION_INTERNAL = 1;

	public BroadcastDownloadService() {
		super("BroadcastDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		boolean external = new ExternalStorageStateHandler().isExternalStorageReady();
		File folder = new File(external ? Environment.getExternalStorageDirectory() : getFilesDir(),
				intent.getStringExtra("downloadServiceDownloadFolder"));
		File file = new File(folder, intent.getStringExtra("downloadServiceName")
				+ intent.getStringExtra("downloadServiceExtension"));

		Intent broadcast;
		try {
			download(intent.getStringExtra("downloadServiceUrl"), folder, file);
			broadcast = new Intent(BROADCAST_ITEM_DOWNLOADED);
			broadcast.putExtras(intent);
			broadcast.putExtra("downloadServiceLocation", external ? LOCATION_EXTERNAL : LOCATION_INTERNAL);
		} catch (IOException e) {
			broadcast = new Intent(BROADCAST_ITEM_NOT_DOWNLOADED);
			broadcast.putExtra("downloadServiceId", intent.getSerializableExtra("downloadServiceId"));
		}
		broadcast.setPackage(getPackageName());
		sendBroadcast(broadcast);
	}

	/**
	 * Writes to a temporary file renamed at the end, so a partial download is never found.
	 */
	private void download(String url, File folder, File file) throws IOException {

		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot create " + folder);
		}
		File part = new File(folder, file.getName() + ".part");
		HttpURLConnection connection = (HttpURLConnection) new URL(ServiceConfig.resolve(url)).openConnection();
		try {
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) != -1;) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(file)) {
				throw new IOException("Cannot write " + file);
			}
		} finally {
			part.delete();
			connection.disconnect();
		}
	}
}
