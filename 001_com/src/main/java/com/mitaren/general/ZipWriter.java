package com.mitaren.general;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes zip files.
 */
public class ZipWriter {

	/**
	 * Writes a zip file whose entry i, named names[i], holds what streams[i] gives; every stream
	 * is closed. The zip file is deleted on exit when asked.
	 */
	public static void zip(List<String> names, List<InputStream> streams, File file, boolean deleteOnExit) throws IOException {
		if (deleteOnExit) file.deleteOnExit();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		try {
			byte[] buffer = new byte[8192];
			for (int i = 0; i < names.size(); i++) {
				InputStream stream = streams.get(i);
				try {
					zip.putNextEntry(new ZipEntry(names.get(i)));
					for (int read; (read = stream.read(buffer)) != -1;) {
						zip.write(buffer, 0, read);
					}
					zip.closeEntry();
				} finally {
					stream.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
