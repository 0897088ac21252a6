package com.wellevio.entity;

import java.io.Serializable;

/**
 * A book as the store's detail page shows it, with the place to open it at.
 */
public class BookInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String bookId;
	public String bookName;
	public String author;
	public String coverUrl;
	public String description;
	public String latestChapter;
	public String sortName;
	public String updateTime;
	public long updateTimestamp;
	/** The click count, as the server writes it. */
	public String pointText;
	public String wordCount;
	/** 1 when the book is finished. */
	public int finishFlag;
	/** Chapters before this index are free. */
	public int chapterLimit;
	public long totalChapters;
	public int readChapters;
	/** The chapter to open, and the place in it. */
	public int chapterIndex;
	public int startPos;
	public int lastChapterIndex;
	public int chapterPosition;
	public int chapterOffset;
	public int chapterCount;
}
