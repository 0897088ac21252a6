/*
 * Turns a chapter's JSON reply into its sort number, name, neighbour chapter ids and display text.
 * After the fields are read, parse2 rewrites the chapter's HTML-like markup into plain text with
 * line breaks and full-width indents, and getContent returns that result.
 */
package com.b.a.order;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChapterContentResult extends ParseResult {
	private int chapterSort;//章节序号
	private String chapterName;//章节名
	private String content;//章节内容
	private String prevChapterId;//前一章cid
	private String nextChapterId;//后一章cid

	// parse json data
	private static final String TAG_CONTENT = "content";
	private static final String TAG_CHAPTER_SORT = "chapterSort";
	private static final String TAG_CHAPTER_NAME = "name";
	private static final String TAG_PREV_CHAPTER_ID = "preChapterId";
	private static final String TAG_NEXT_CHAPTER_ID = "nextChapterId";

	/**
	 * Every field starts empty, so an empty or XML reply, which parse2 skips, leaves content null.
	 */
	public ChapterContentResult() {
		setChapterSort(0);
		setChapterName(null);
		content = null;
		prevChapterId = null;
		nextChapterId = null;
	}

	public void setChapterSort(int chapterSort) {
		this.chapterSort = chapterSort;
	}

	@Override
	public boolean parse2(String json) {
		try {
			// Empty text or an XML document is not parsed at all, yet parse2 still returns true
			// with the fields unchanged.
			if(!TextUtils.isEmpty(json) && !json.contains("<?xml")){
				JSONObject jobj = new JSONObject(json);

				String tmp = jobj.optString(TAG_CHAPTER_SORT);
				if (TextUtils.isEmpty(tmp)) {
					setChapterSort(0);
				} else {
					tmp = tmp.trim();
					// Separators are stripped first, so " 1,234 " becomes 1234; any other
					// non-digit makes parseInt throw and parse2 return false.
					tmp = tmp.replaceAll(",", ""); // remove ','
					setChapterSort(Integer.parseInt(tmp));
				}
				setChapterName(jobj.optString(TAG_CHAPTER_NAME));
				content = jobj.optString(TAG_CONTENT);
				prevChapterId = jobj.optString(TAG_PREV_CHAPTER_ID);
				nextChapterId = jobj.optString(TAG_NEXT_CHAPTER_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// two full-width spaces, from {0xe3, 0x80, 0x80} each
		if (content != null) {
			String space2 = null;
			byte[] two_chinese_space = new byte[] { (byte) 0xe3, (byte) 0x80,
					(byte) 0x80, (byte) 0xe3, (byte) 0x80, (byte) 0x80 };
			try {
				space2 = new String(two_chinese_space, "utf8");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The run of four non-breaking spaces must be replaced before the single one below, or
			// it would become four half-width spaces.
			content = content.replaceAll("&nbsp;&nbsp;&nbsp;&nbsp;", space2); // 全角
			content = content.replaceAll("&nbsp;", " "); // 半角
			content = content.replaceAll("<p[^>]*>", "");
			// Each paragraph end becomes a line break followed by the indent, so the next
			// paragraph starts indented.
			content = content.replaceAll("</p>", "\r\n" + space2);// caution the order
			content = content.replaceAll("<span[^>]*>", "");
			content = content.replaceAll("</span>", "");
			content = content.replaceAll("<br/>", "\r\n");
			// <br> without slash
			content = content.replaceAll("<br>", "\r\n");
		}
		return true;
	}

	public String getContent() {
		return content;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("name: ").append(chapterName);
		builder.append("\nprevCid").append(prevChapterId);
		builder.append("\nNextCid: ").append(nextChapterId);
		builder.append("\ncontent: ").append(content);
		return builder.toString();
	}
}
