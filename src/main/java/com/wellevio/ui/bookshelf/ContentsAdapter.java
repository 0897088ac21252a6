package com.wellevio.ui.bookshelf;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellevio.LayoutIds;
import com.wellevio.model.ChapterItem;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's rows, in book order or reversed: each chapter's title, free or paid, with the
 * chapter being read in its own colour.
 */
class ContentsAdapter extends BaseAdapter {
	/**
	 * The adapter keeps its own copy of the chapters, so later changes to the caller's list leave
	 * the rows as they are until setChapters runs again.
	 */
	private final OnlineContentsActivity owner;
	private List<ChapterItem> chapters = new ArrayList<ChapterItem>();
	private boolean ascending = true;

	ContentsAdapter(OnlineContentsActivity activity) {
		owner = activity;
	}

	void setChapters(List<ChapterItem> list) {
		chapters = new ArrayList<ChapterItem>(list);
		notifyDataSetChanged();
	}

	void setAscending(boolean ascending) {
		this.ascending = ascending;
		notifyDataSetChanged();
	}

	/** The row of the chapter at this place in the book, and the place of the chapter in a row. */
	int toRow(int index) {
		return ascending ? index : chapters.size() - 1 - index;
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int row) {
		return chapters.get(toRow(row));
	}

	@Override
	public long getItemId(int row) {
		// The id is the chapter's place in the book, not the row, so it stays the same when the
		// order flips.
		return toRow(row);
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(LayoutIds.boyi_online_contents_item, parent, false);
		}
		ChapterItem chapter = (ChapterItem) getItem(row);
		TextView name = (TextView) convertView.findViewById(R.id.name_tv);
		name.setText(chapter.title);
		// The book index of the row, not the row itself, is compared with the saved chapter.
		name.setTextColor(toRow(row) == owner.bookInfo.lastChapterPos ? Color.rgb(0xd0, 0x40, 0x20) : Color.rgb(0x33, 0x33, 0x33));
		((TextView) convertView.findViewById(R.id.status_tv)).setText(chapter.type == 0 ? "免费" : "收费");
		return convertView;
	}
}
