/*
 * Backs both the chapter preview and the comment list. The constructor taking the Context first
 * stores chapter items, and the one taking the list first stores comment items. directoryMode then
 * picks which list, layout and row binding apply. Rows cache their TextViews in a ViewHolder
 * stored as the view's tag.
 */
package com.wellevio.ui.storeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bookservice.api.model.CommentItem;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.wellevio.model.ChapterItem;

import java.util.List;

public class CommentDirectoryAdapter extends BaseAdapter {

	/**
	 * Each constructor fills only one of the two lists and leaves the other null.
	 */
	private List commentItems;
	private Context context;
	private List directoryItems;
	private Boolean directoryMode;

	/**
	 * Mode and list are set independently. Passing false here leaves commentItems null, so
	 * getCount returns 0.
	 */
	public CommentDirectoryAdapter(Context context, List directoryItems,Boolean directoryMode) {
		this.directoryItems = directoryItems;
		this.context = context;
		this.directoryMode = directoryMode;
	}

	public CommentDirectoryAdapter(List commentItems, Context context,Boolean directoryMode) {
		this.commentItems = commentItems;
		this.context = context;
		this.directoryMode = directoryMode;
	}
	@Override
	public int getCount() {
		// directoryMode is unboxed here, so a null mode throws NullPointerException.
		if (directoryMode) {

			if(directoryItems != null)
			{
				return directoryItems.size();
			}

		} else {
			if(commentItems != null)
		{
			return commentItems.size();
		}

		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (directoryMode) {


			// A recycled row reuses its tagged holder. One adapter serves a single mode, so the
			// layout always matches.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						LayoutIds.boyi_directory_item, null);
				holder = new ViewHolder(this);
				holder.titleView = (TextView) convertView
						.findViewById(IdRes.direction_tv);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.subtitleView = (TextView) convertView
						.findViewById(IdRes.direction_tv2);
				holder.contentView = (TextView) convertView
						.findViewById(IdRes.toll_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A title is split on spaces. "A B" shows "A" in the bracketed title and "B" as the
			// subtitle. "A B C" drops "C".
			String str[] = ((ChapterItem) directoryItems.get(position)).title.split("\\ ");
			// A title without a space hides the subtitle, which a recycled row may still show.
			if (str.length > 1) {
				holder.titleView.setText("【" + str[0] + "】");
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(str[1]);
			} else {
				holder.titleView.setText("【"+str[0]+"】");
				holder.subtitleView.setVisibility(View.GONE);

			}

			// A type of 0 is labelled free, and any other value is labelled paid.
			if (((ChapterItem) directoryItems.get(position)).type == 0) {
				 holder.contentView.setText("免费");

			} else {
				 holder.contentView.setText("收费");

			}
			return convertView;
		} else {
			// Comment rows bind author, content and time. dateView exists only in this layout, and
			// subtitleView only in the chapter layout.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						LayoutIds.boyi_comment_item, null);
				holder = new ViewHolder(this);
				holder.titleView = (TextView) convertView
						.findViewById(IdRes.actor_nc);
				holder.contentView = (TextView) convertView
						.findViewById(IdRes.content_pl);
				holder.dateView = (TextView) convertView
						.findViewById(IdRes.content_data);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (((CommentItem) commentItems.get(position)).time != null) {
			}
			// Each item is cast to CommentItem, so the list must hold only that type.
			holder.titleView.setText(((CommentItem) commentItems.get(position)).author);
			holder.contentView.setText(((CommentItem) commentItems.get(position)).content);
			holder.dateView.setText(((CommentItem) commentItems.get(position)).time);
			return convertView;

		}

	}



}
