package com.wellevio.model;

import java.io.Serializable;

/**
 * A book on the shelf: the record the shelf database stores and the reader opens.
 */
public class BookInfo implements Serializable, Cloneable {
	/**
	 * A fixed id keeps saved and passed records readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	public String bookId;
	public String name;
	public String author;
	public String cid;
	public short status;
	public String wordNum;
	public String shortDesc;
	public String longDesc;
	public String littleCoverUrl;
	public String bigCoverUrl;
	public String classFication;
	public String clickStr;
	public short freeCount;
	public short totalCount;
	public short isUpdata;
	public int lastChapterPos;
	public int lastPosition;
	public String updateTime;
	public String lastChapterName;
	public long lastReadTime;
	/** -1 for a local txt book. */
	public int type;
	/** The cover address the shelf's grid cell last asked for. */
	public String coverPath;
	/** A book read from a text file on the device: the file, and its time when its chapters were found. */
	public String filePath;
	public long lastModified;

	/** A record of its own with the same values. */
	public BookInfo copy() {
		try {
			return (BookInfo) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
