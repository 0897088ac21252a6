/*
 * Guesses a file's charset from its start, and deletes a file or a directory tree.
 */
package com.wellevio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

	public static String detectFileEncoding(String file) throws IOException {
		FileInputStream is = new FileInputStream(file);
		byte[] bytes = new byte[1024];
		is.read(bytes);
		String encoding = EncodingDetector.detect(bytes);
		is.close();
		Logger.log("encoding", file + ":" + encoding);
		return encoding;
	}

	public static boolean deleteRecursively(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// Children go first because a directory must be empty to delete, and the first failure
		// stops the walk.
		return dir.delete();
	}

}
