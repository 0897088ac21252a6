package com.wellevio.ui.bookshelf;

import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PagePosition;

import java.util.ArrayList;
import java.util.List;

/** The readers a test opened, and the text of a reader's current page. */
final class Readers {
	private static final List<OnlineReadingActivity> readers = new ArrayList<OnlineReadingActivity>();

	private Readers() {
	}

	static OnlineReadingActivity opened(OnlineReadingActivity reader) {
		readers.add(reader);
		return reader;
	}

	/** A reader's worker threads may still post to it: as once destroyed, it takes nothing more. */
	static void destroyAll() {
		for (OnlineReadingActivity reader : readers) {
			reader.isDestroyed = true;
		}
		readers.clear();
	}

	static String pageText(OnlineReadingActivity reader) {
		return String.join("", ((PageLayout) reader.pageManager.getPage(PagePosition.current)).getLines());
	}
}
