/*
 * Reads a file in 8 KB blocks through an MD5 digest and returns the hash as 32 lowercase hex
 * characters. It returns null when MD5 is unavailable and throws IOException when the file cannot
 * be opened or read.
 */
package com.gi.androidutilities.utils.file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Huella (MD5, hexadecimal) de un fichero.
 */
public class FileHashUtils {

	public static String getFileHash(String path) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		InputStream in = new FileInputStream(path);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the stream, and with a non-empty buffer it never
			// returns 0, so > 0 ends the loop only at the end.
			while ((count = in.read(buffer)) > 0) {
				digest.update(buffer, 0, count);
			}
		} finally {
			// The stream is closed even when a read throws; the IOException still reaches the
			// caller.
			in.close();
		}
		StringBuilder hash = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x keeps the leading zero and treats the byte as unsigned, so 0x0a becomes "0a"
			// and -1 becomes "ff".
			hash.append(String.format("%02x", b));
		}
		return hash.toString();
	}
}
