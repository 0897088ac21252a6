package com.bookservice.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a book's comments, with the number of comments the book has in all.
 */
public class CommentList {
	protected List<CommentItem> comments = new ArrayList<CommentItem>();
	/** The number of comments the book has in all. */
	protected int commentCount;

	/**
	 * Returns the live list, not a copy. CommentPage.loadPage clears and refills it.
	 */
	public List<CommentItem> getComments() {
		return comments;
	}

	public int getCommentCount() {
		return commentCount;
	}
}
