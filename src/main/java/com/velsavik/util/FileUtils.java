/*
 * Measures, formats and deletes files under a path using java.io.File. getFormattedFolderSize
 * feeds getFolderSize into formatSize for display.
 */
package com.velsavik.util;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

	/**
	 * Sums file lengths recursively through subdirectories. If listing fails, the exception is
	 * caught and the total so far is returned.
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static String formatSize(double size) {
		String suffix = null;
		// Each unit divides by 1024, and the smallest unit whose value is at least 1 is used. For
		// example, 1536 bytes gives kb 1.5, shown as "1.50KB".
		double kb = size/1024;
		//含有Byte单位
		if (kb < 1) {
			// Below 1024 the raw double is printed, so 512 becomes "512.0Byte".
			suffix = size + "Byte";
		} else {//含有KB MB GB TB后缀
			double mb = kb/1024;
			if (mb < 1) {
				suffix = new BigDecimal(Double.toString(kb)).setScale(2, 
						BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
			} else {
				double gb = mb/1024;
				if (gb < 1) {
					suffix = new BigDecimal(Double.toString(mb)).setScale(2, 
							BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
				} else {
					double tb = gb/1024;
					if (tb < 1) {
						suffix = new BigDecimal(Double.toString(gb)).setScale(2, 
								BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
					} else {
						suffix = new BigDecimal(tb).setScale(2, 
								BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
					}
				}
			}
		}
		return suffix;
	}

	/**
	 * Empties a directory recursively. The path itself is removed only when deleteThisPath is
	 * true, and a directory only once it is empty.
	 */
	public static void deleteFile(String filePath, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// Children always get true, so everything below the top path is deleted.
						deleteFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件，删除
						file.delete();
					} else {// 目录
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getFormattedFolderSize(File cacheFolder) {
		return formatSize(getFolderSize(cacheFolder));
	}

}
