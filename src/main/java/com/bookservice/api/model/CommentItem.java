package com.bookservice.api.model;

/**
 * One reader comment of a book: who wrote it, what and when.
 */
public class CommentItem {
	public String author;
	public String content;
	public String time;
}
