package com.wellevio.library.page;

import android.graphics.Paint;

import com.wellevio.AppManager;
import com.wellevio.interval.ReaderSettings;

import java.util.Vector;

/**
 * One chapter laid out in pages with the reader's settings: its text broken into lines to the
 * page width ("/n" marks a paragraph), the lines grouped into pages to the page height, and a
 * cursor on the page shown.
 */
public class PageLayout extends BookPage {
	private String text;
	private String title = "";
	private int chapterIndex;
	private int currentPage;
	private boolean preload;
	/**
	 * Holds "/n" markers at paragraph starts. offsets holds one entry per entry here, marker
	 * included.
	 */
	private final Vector<String> lines = new Vector<String>();
	/** The character of the text each line starts at. */
	private final Vector<Integer> offsets = new Vector<Integer>();
	private final Vector<String> titleLines = new Vector<String>();
	private final Vector<TextAnchor> pages = new Vector<TextAnchor>();
	/**
	 * The size and font the lines were built for. null forces the next call to lay out again.
	 */
	private String laidOutFor;

	public PageLayout() {
	}

	/** The chapter's text and title. */
	@Override
	public void setInfo(String text, String title) {
		this.text = text;
		this.title = title == null ? "" : title;
		currentPage = 0;
		laidOutFor = null;
	}

	public void setChapterIndex(int index) {
		chapterIndex = index;
	}

	@Override
	public int getChapterIndex() {
		return chapterIndex;
	}

	public boolean isLoaded() {
		return text != null;
	}

	@Override
	public void load() {
		// Only clears. The text comes back through setInfo.
		unload();
	}

	@Override
	public void unload() {
		text = null;
		title = "";
		currentPage = 0;
		laidOutFor = null;
	}

	/** Lays the text out again (new font or page size), staying on the same words. */
	@Override
	public void reset() {
		// Takes the character before clearing, then shows its page in the new layout.
		int position = getPosition();
		laidOutFor = null;
		setPosition(position);
	}

	@Override
	public void setPreload(boolean b) {
		preload = b;
	}

	@Override
	public Vector getLines() {
		layout();
		Vector<String> page = new Vector<String>();
		if (currentPage < pages.size()) {
			TextAnchor anchor = pages.get(currentPage);
			page.addAll(lines.subList(anchor.lineStart, anchor.lineEnd));
		}
		return page;
	}

	@Override
	public Vector getTitleLines() {
		layout();
		return titleLines;
	}

	@Override
	public void setCurrentPage(int i) {
		layout();
		// There is always at least one page, so the clamped index is never negative.
		currentPage = Math.max(0, Math.min(i, pages.size() - 1));
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	/** Pages follow from the text; the count cannot be set. */
	@Override
	public void setPageCount(int i) {
	}

	@Override
	public int getPageCount() {
		layout();
		return pages.size();
	}

	@Override
	public boolean isEnd() {
		return currentPage >= getPageCount() - 1;
	}

	@Override
	public boolean isStart() {
		return currentPage == 0;
	}

	@Override
	public int getLineCount() {
		layout();
		return lines.size();
	}

	/** The character of the chapter's text the page shown starts at. */
	@Override
	public int getPosition() {
		layout();
		// 0 when the page shown has no lines, as with no text.
		if (currentPage >= pages.size() || pages.get(currentPage).lineStart >= offsets.size()) {
			return 0;
		}
		return offsets.get(pages.get(currentPage).lineStart);
	}

	/** Shows the page that holds this character of the text. */
	public void setPosition(int position) {
		layout();
		currentPage = 0;
		for (int i = 0; i < pages.size(); i++) {
			int start = pages.get(i).lineStart;
			// Keeps the last page starting at or before the position. Positions before every
			// page's start give page 0.
			if (start < offsets.size() && offsets.get(start) <= position) {
				currentPage = i;
			}
		}
	}

	private void layout() {
		ReaderSettings settings = AppManager.getInstance().getReaderSettings();
		// Only width, height and font size are in the key. A typeface change alone needs reset().
		String key = settings.getPageWidth() + "x" + settings.getPageHeight() + "/" + settings.getFontSize();
		if (key.equals(laidOutFor)) {
			return;
		}
		laidOutFor = key;
		lines.clear();
		offsets.clear();
		titleLines.clear();
		pages.clear();
		int width = settings.getVisibleWidth();
		if (text == null || width <= 0) {
			// No text or no room still gives one empty page, so page indexes stay valid.
			pages.add(new TextAnchor(this, 0, 0));
			return;
		}
		breakInto(title, settings.getTitlePaint(), width, titleLines, null, 0);
		int start = 0;
		// Uses <= so the text after the last newline is read. start equal to the length gives an
		// empty paragraph, which is skipped.
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String paragraph = text.substring(start, end).trim();
			if (paragraph.length() > 0) {
				lines.add("/n");
				offsets.add(start);
				// The two ideographic spaces indent each paragraph but are not in the text;
				// breakInto subtracts them.
				breakInto("\u3000\u3000" + paragraph, settings.getTextPaint(), width, lines, offsets, start);
			}
			start = end + 1;
		}
		paginate(settings);
	}

	private static void breakInto(String s, Paint paint, int width, Vector<String> out,
			Vector<Integer> starts, int offset) {
		int at = 0;
		while (at < s.length()) {
			// At least one character per line, so a width narrower than one glyph still advances.
			int count = Math.max(1, paint.breakText(s, at, s.length(), true, width, null));
			out.add(s.substring(at, at + count));
			if (starts != null) {
				// Maps back to the text past the indent: a line at 20 of the indented paragraph
				// starts at offset + 18. The first line maps to offset.
				starts.add(offset + Math.max(0, at - 2));
			}
			at += count;
		}
	}

	/** Fills pages line by line with the heights the renderer draws them at. */
	private void paginate(ReaderSettings settings) {
		float lineHeight = settings.getFontHeight(settings.getTextPaint());
		float spacing = settings.getLineSpacing();
		float bottom = settings.getPageHeight() - settings.getMarginHeight();
		float titleHeight = settings.getFontHeight(settings.getTitlePaint());
		// On the first page the first baseline sits below the title lines plus one text line.
		float y = settings.getTitleMarginTop() + titleLines.size() * (spacing + titleHeight) + lineHeight;
		int pageStart = 0;
		boolean startLine = true;
		for (int i = 0; i < lines.size(); i++) {
			float step;
			if ("/n".equals(lines.get(i))) {
				// A paragraph marker at the top of a page adds no space.
				step = startLine ? 0 : spacing * settings.paragraphSpacing;
			} else {
				step = startLine ? lineHeight + spacing : spacing + lineHeight;
			}
			// i > pageStart puts at least one line on each page, even one that does not fit.
			if (y + step > bottom && i > pageStart) {
				pages.add(new TextAnchor(this, pageStart, i));
				pageStart = i;
				// Later pages have no title and start from the top margin.
				y = settings.getMarginHeight();
				startLine = true;
				step = "/n".equals(lines.get(i)) ? 0 : lineHeight + spacing;
			}
			y += step;
			if (!"/n".equals(lines.get(i))) {
				startLine = false;
			}
		}
		pages.add(new TextAnchor(this, pageStart, lines.size()));
	}
}
