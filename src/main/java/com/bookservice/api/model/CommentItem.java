package com.bookservice.api.model;

import java.io.Serializable;

/**
 * A reader's comment on a book.
 */
public class CommentItem implements Serializable {
	/**
	 * Kept fixed so that stored comments stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String author;
	public String content;
	public String time;
}
