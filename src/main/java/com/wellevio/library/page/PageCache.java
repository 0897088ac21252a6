/*
 * Keeps up to three BookPage objects, each tagged with the PagePosition it plays or left untagged.
 * getPage returns the page with a given tag; otherwise it tags a free slot, creates a page of the
 * configured class through its no-argument constructor on first use, and loads it. shiftPositions
 * retags the slots when a page turns, and updatePageStates marks only the current page as not
 * preloaded.
 */
package com.wellevio.library.page;

public class PageCache {

	private Class pageClass;

	private PagePosition[] positions;
	private BookPage[] pages;

	private final int capacity = 3;

	public PageCache(Class pageClass) {
		pages = new BookPage[capacity];
		positions = new PagePosition[capacity];
		this.pageClass = pageClass;
	}

	// Prefers an unused slot, otherwise reuses any slot not holding the current page.
	private int findFreeSlot() {
		int i;
		for (i = 0; i < capacity; i++) {
			if (positions[i] == null)
				return i;
		}
		for (i = 0; i < capacity; i++) {
			if (positions[i] != PagePosition.current)
				return i;
		}
		// Reached only if all three slots are tagged current.
		throw new RuntimeException("the PageIndex of cache is impossible");
	}

	public BookPage getPage(PagePosition position) {
		for (int i = 0; i < capacity; i++) {
			if (position == positions[i])
				return pages[i];
		}
		int freeIndex = findFreeSlot();

		positions[freeIndex] = position;
		if (pages[freeIndex] == null) {
			try {
				pages[freeIndex] = (BookPage) pageClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		pages[freeIndex].load();
		return pages[freeIndex];
	}

	public void updatePageStates() {
		for (int i = 0; i < capacity; i++) {
			if (pages[i] != null) {
				if (positions[i] == PagePosition.current)
					pages[i].setPreload(false);
				else
					pages[i].setPreload(true);
			}
		}
	}
	public void shiftPositions(boolean forward) {
		int i;
		for (i = 0; i < capacity; i++) {
			if (positions[i] != null) {
				// Turning forward moves next to current and current to previous; the page that was
				// previous drops its tag and is loaded again.
				positions[i] = forward ? positions[i].previousPosition() : positions[i].nextPosition();
				if (positions[i] == null)
					pages[i].load();
			}
		}
	}

	public void invalidate() {
		int i;
		for (i = 0; i < capacity; i++) {
			positions[i] = null;
		}
		for (i = 0; i < capacity; i++) {
			if (pages[i] != null) {
				pages[i].load();
			}
		}
	}
	
	/** Lays every page out again after the font or page size changed. */
	public void reloadPages() {
		for (int i = 0; i < capacity; i++) {
			if (pages[i] != null && positions[i] != null) {
				pages[i].reset();
			}
		}
	}

}
