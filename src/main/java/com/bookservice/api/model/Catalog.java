package com.bookservice.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a book's comments, with the number of comments the book has in all.
 */
public class Catalog {
	protected List<CommentItem> comments = new ArrayList<CommentItem>();
	/** The book's comment count, which the comment pages give as their chapter id. */
	protected int chapterId;

	public List<CommentItem> getComments() {
		return comments;
	}

	public int getChapterId() {
		return chapterId;
	}
}
