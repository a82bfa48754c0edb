package com.gi.androidutilities.zip;

import com.gi.androidutilities.exception.ArchiveException;
import com.gi.androidutilities.exception.DirectoryCreateException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
	
	/**
	 * Extrae el archivo Zip en el directorio deseado, manteniendo la estructura de directorios.
	 * El Zip NO puede contener rutas absolutas, con dominio (http://), ya que estas serÃ¡n alteradas
	 * 
	 * @param ZIP_NAME Nombre del zip
	 * @param ZIP_DOWNLOAD_TEMP_FULL_PATH Path completo del zip (en cache) listo para ser copiado
	 * @param SD_CARD_ZIP_FOLDER Directorio a donde lo vamos a copiar (SDCard)
	 * @throws ArchiveException si falla la extracción.
	 */
	public static void extract(String ZIP_NAME, String ZIP_DOWNLOAD_TEMP_FULL_PATH, String SD_CARD_ZIP_FOLDER) throws ArchiveException {
		// Every failure below, including the outside-target check, surfaces as ArchiveException.
		// Files already written stay on disk.
		BufferedOutputStream dest = null;
		ZipInputStream zis = null;
		try {
			// Path and name are joined as-is, so the path must end with a separator, e.g.
			// "/cache/" + "a.zip".
			zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(ZIP_DOWNLOAD_TEMP_FULL_PATH + ZIP_NAME)));
			File unzipDir = new File(SD_CARD_ZIP_FOLDER);
			if(!unzipDir.exists()) unzipDir.mkdirs();
			
			ZipEntry entry;
			int count;
			int BUFFER_SIZE = 8192;
			byte data[] = new byte[BUFFER_SIZE];
			
			// Directory entries are skipped. Folders are created from the parents of file entries,
			// so empty directories are not recreated.
			while ((entry = zis.getNextEntry()) != null) {
				if(!entry.isDirectory()) {
					// Preparamos el fichero destino (SDCARD)
					String destinationZipFileLocation = SD_CARD_ZIP_FOLDER + File.separatorChar + entry.getName();
					// Evitamos que una entrada escriba fuera del directorio destino
					if (!new File(destinationZipFileLocation).getCanonicalPath()
							.startsWith(unzipDir.getCanonicalPath() + File.separator)) {
						throw new IOException("Zip entry outside of target directory");
					}
					// Zip entry names use '/'. It is swapped here so the parent is split on the
					// platform separator.
					ensureParentDir(SD_CARD_ZIP_FOLDER, entry.getName().replace('/', File.separatorChar));
					// Escribimos los datos en el fichero destino (descomprimimos)
					dest = new BufferedOutputStream(new FileOutputStream(destinationZipFileLocation), BUFFER_SIZE);
					// read returns -1 at the end of the current entry, so this loop copies exactly
					// one entry.
					while ((count = zis.read(data, 0, BUFFER_SIZE)) > 0) {
						dest.write(data, 0, count);
					}
					// Cerramos el destino
					dest.flush();
					dest.close();
				}
			}
			zis.close();
			
		} catch (Exception e) {
			// Failure
			throw new ArchiveException("");
		} finally {
			if (dest != null) {
				try { dest.close(); } catch (IOException ignored) { }
			}
			if (zis != null) {
				try { zis.close(); } catch (IOException ignored) { }
			}
		}
	}
	
	/**
	 * Si por alguna extraña razon dentro del zip se incluyen ruras internas, como:<br><br>
	 * <code>/resources/res/drawable-xhpi/icon.png</code><br><br>
	 * las carpetas se crean (nos aseguramos) antes de copiar el fichero. 
	 * 
	 * Si este mÃ©todo falla, se lanza una exception.
	 * 
	 * @param baseDir directorio base de la extracción
	 * @param zipEntryName nombre de la entrada del zip
	 * @throws DirectoryCreateException si no se pudo crear el directorio padre
	 */
	private static void ensureParentDir(String baseDir, String zipEntryName) throws DirectoryCreateException {
		int index = zipEntryName.lastIndexOf(File.separatorChar);
		// An entry without a separator sits directly in baseDir, which extract already created.
		if(index != -1) {
			String str = baseDir + File.separatorChar + zipEntryName;
			String absoluteZipEntryName = 
					str.substring(0, str.lastIndexOf(File.separatorChar));
			File parent = new File(absoluteZipEntryName);
			if(!parent.exists()) {
				// ok stays false if mkdirs throws SecurityException, so that case also ends in
				// DirectoryCreateException.
				boolean ok = false;
				try {
					ok = parent.mkdirs();
				} catch (SecurityException s) {
					// No hacemos nada
				}
				if(!ok) {
					throw new DirectoryCreateException("No se pudo crear el directorio para el Zip");
				}
			}
		}
	}
}
