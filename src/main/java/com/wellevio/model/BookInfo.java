package com.wellevio.model;

import java.io.Serializable;

/**
 * A book on the shelf: the record the shelf database stores and the reader opens.
 */
public class BookInfo implements Serializable {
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
	public short lastChapterPos;
	public short lastPosition;
}
