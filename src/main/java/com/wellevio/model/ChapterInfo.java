package com.wellevio.model;

import java.io.Serializable;

/** A chapter of a local text file: its title and where its bytes are. */
public class ChapterInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	/**
	 * Bytes in the file, not characters, as ContentCheckTask counts them.
	 */
	public int offset;
	public int length;
}
