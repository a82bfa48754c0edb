/*
 * Compresses a bitmap into absFolder/fileName.extension on a background thread, then opens a share
 * chooser for the saved file on the main thread. The intents passed to execute are not read. A
 * null file from doInBackground marks a failure, and then nothing is shared.
 */
package com.gi.androidutilities.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.gi.androidutilities.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Guarda la imagen en absFolder/fileName.extension y, guardada, la ofrece para compartir.
 * Las subclases se crean por nombre con este mismo constructor.
 */
public class SaveImageTask extends AsyncTask<Intent, Void, File> {

	protected Context context;

	protected Bitmap bitmap;

	protected String absFolder;

	protected String fileName;

	protected String extension;

	protected Bitmap.CompressFormat format;

	public SaveImageTask(Context context, Bitmap bitmap, String absFolder, String fileName, String extension,
			Bitmap.CompressFormat format) {
		this.context = context;
		this.bitmap = bitmap;
		this.absFolder = absFolder;
		this.fileName = fileName;
		this.extension = extension;
		this.format = format;
	}

	@Override
	protected File doInBackground(Intent... intents) {
		File folder = new File(absFolder);
		// The result of mkdirs is not checked. A folder that cannot be made shows up as an
		// IOException when the stream opens, and the task then yields null.
		folder.mkdirs();
		File file = new File(folder, fileName + "." + extension);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(format, 90, out);
			} finally {
				// Closing in finally releases the file even when compress throws.
				out.close();
			}
			return file;
		} catch (IOException e) {
			Logger.error("AndroidUtilities", "SaveImageTask", "No se pudo guardar " + file + ": " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			// The MIME type comes from the extension, so "png" gives image/png.
			share.setType("image/" + extension);
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			context.startActivity(Intent.createChooser(share, null));
		}
	}
}
