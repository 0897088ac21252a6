/*
 * Base for every parsed reply: callers set the book and chapter ids, then parse2 fills the
 * subclass fields and reports success.
 */
package com.b.a.order;

public abstract class ParseResult {
	protected String bookId;
	protected String chapterId;
	public abstract boolean parse2(String html);
	public String getBookId(){
		return bookId;
	}
	public String getChapterId(){
		return chapterId;
	}
	
	public void setBookId(String bid){
		bookId = bid;
	}
	public void setChapterId(String cid){
		this.chapterId = cid;
	}
}
