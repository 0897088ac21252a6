package com.wellevio.task;

import com.wellevio.AppManager;
import com.wellevio.model.ChapterInfo;
import com.wellevio.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Finds the chapters of a text book: each line like "第十二章 …" starts one; text before the
 * first (or a book without any) is a chapter of its own. The reader gets the list as 196609.
 */
public class ContentCheckTask extends BaseTask {
	/**
	 * Optional leading space, 第, then Arabic, full-width or Chinese numerals, then 章, 节, 回 or 卷.
	 * The whole trimmed line becomes the title.
	 */
	private static final Pattern HEADING = Pattern.compile("^\\s*第[0-9０-９零〇一二三四五六七八九十百千万]+[章节回卷].*");
	private final String filePath;

	public ContentCheckTask(String name, String filePath) {
		super(name);
		this.filePath = filePath;
	}

	@Override
	protected void execute() {
		ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
		try {
			String encoding = FileUtils.detectFileEncoding(filePath);
			if (encoding == null || encoding.length() == 0) {
				// No encoding found: the text is read as UTF-8, as the chapter reader falls back to.
				encoding = "utf-8";
			}
			File file = new File(filePath);
			// The whole file is read into memory.
			byte[] bytes = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < bytes.length) {
					read += in.read(bytes, read, bytes.length - read);
				}
			} finally {
				in.close();
			}
			ChapterInfo chapter = null;
			int lineStart = 0;
			// i equal to the length acts as a final newline, so a last line without one is still
			// checked.
			for (int i = 0; i <= bytes.length; i++) {
				if (i < bytes.length && bytes[i] != '\n') {
					continue;
				}
				// Lines are split on the newline byte, and each is decoded on its own.
				String line = new String(bytes, lineStart, i - lineStart, encoding).trim();
				// The first non-empty line opens a chapter even if it is not a heading. That
				// chapter's title is "".
				if (HEADING.matcher(line).matches() || (chapter == null && line.length() > 0)) {
					if (chapter != null) {
						// The previous chapter ends where this line starts: offset 0 and a heading
						// at 5120 give length 5120.
						chapter.length = lineStart - chapter.offset;
					}
					chapter = new ChapterInfo();
					chapter.title = HEADING.matcher(line).matches() ? line : "";
					chapter.offset = lineStart;
					chapters.add(chapter);
				}
				lineStart = i + 1;
			}
			if (chapter != null) {
				chapter.length = bytes.length - chapter.offset;
			}
		} catch (IOException e) {
			// On a read error the reader gets an empty list.
			chapters.clear();
		}
		AppManager.getNotifier().notifyReader(196609, chapters);
	}
}
