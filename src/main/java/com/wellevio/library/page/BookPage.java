package com.wellevio.library.page;

import java.util.Vector;

/**
 * One page of a book as seen by the renderer; the cache creates instances reflectively, so
 * subclasses need a public no-argument constructor.
 */
public abstract class BookPage{
	
	public abstract void setInfo(String bookpath, String bookName);
	
	
	public abstract void load();
	public abstract void unload();
	public abstract void reset();

	public abstract void setPreload(boolean b);

	public abstract Vector getLines();

	public abstract Vector getTitleLines();

	public abstract void setCurrentPage(int i);

	public abstract int getCurrentPage();
	public abstract void setPageCount(int i);

	public abstract int getPageCount();



	public abstract boolean isEnd();
	public abstract boolean isStart();
	
	
	public abstract int getLineCount();

	/** The chapter this page belongs to. */
	public abstract int getChapterIndex();

	/** The character of the chapter the page shown starts at. */
	public abstract int getPosition();
}
