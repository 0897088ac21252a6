/*
 * Accepts only file names ending in ".meta", so saved-font directory scans see only metadata
 * files.
 */
package com.torberio.fontsdk;

import java.io.File;
import java.io.FilenameFilter;

class MetaFileFilter implements FilenameFilter {

	final FontRepository owner;

	MetaFileFilter(FontRepository owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".meta");
	}
}
