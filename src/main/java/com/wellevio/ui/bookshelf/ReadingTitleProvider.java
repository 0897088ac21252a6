/*
 * Supplies the page header text. The summary comes from the page loader's chapter title, and the
 * title is the current chapter title inside 《 》 brackets, so "Dawn" becomes "《Dawn》".
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.library.page.PageTextSource;

class ReadingTitleProvider implements PageTextSource {
	final OnlineReadingActivity activity;

	ReadingTitleProvider(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getSummary() {
		return activity.pageLoader.getChapterTitle();
	}

	@Override
	public String getTitle() {
		return new StringBuilder().append("《").append(
				activity.currentChapter.title).append("》").toString();
	}
}
