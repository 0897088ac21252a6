package com.wellevio.model;

import java.io.Serializable;

/**
 * One chapter of a book's catalogue: its place in the book, its id on the server, its title,
 * whether it is paid (type 1 and up) and whether its text is loaded.
 */
public class ChapterItem implements Serializable {
	/**
	 * A fixed id keeps saved catalogues readable when fields change.
	 */
	private static final long serialVersionUID = 1L;

	/** The chapter's place in the book, from 0. */
	public int id;
	public String chapterId;
	public String title;
	/** 0 for a free chapter, 1 and up for a paid one. */
	public int type;
	/**
	 * A new item starts as not loaded.
	 */
	public ChapterLoadState state = ChapterLoadState.UNLOAD;
	public String bookId;
	public String bookName;
	public String extra;
}
