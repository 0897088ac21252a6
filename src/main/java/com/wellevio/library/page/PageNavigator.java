package com.wellevio.library.page;

/** Turns the pages of the chapter shown, one at a time, up to its first and last page. */
public class PageNavigator {
	private final PageCache cache;

	public PageNavigator(PageCache cache) {
		this.cache = cache;
	}

	/** Goes back a page; false on the chapter's first page. */
	public boolean turnToPrevPage() {
		// False at either end. Only the page index within this chapter moves, never the chapter.
		BookPage page = cache.getPage(PagePosition.current);
		if (page.isStart()) {
			return false;
		}
		page.setCurrentPage(page.getCurrentPage() - 1);
		return true;
	}

	/** Goes on a page; false on the chapter's last page. */
	public boolean turnToNextPage() {
		BookPage page = cache.getPage(PagePosition.current);
		if (page.isEnd()) {
			return false;
		}
		page.setCurrentPage(page.getCurrentPage() + 1);
		return true;
	}
}
