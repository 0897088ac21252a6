/*
 * Caches one row's TextViews so recycled rows skip findViewById. Chapter rows fill title, subtitle
 * and content, and comment rows fill title, content and date.
 */
package com.wellevio.ui.storeadapter;

import android.widget.TextView;

class ViewHolder {
	final CommentDirectoryAdapter adapter;
	ViewHolder(CommentDirectoryAdapter adapter) {
		this.adapter=adapter;
	}
	
	TextView titleView;
	TextView dateView;
	TextView contentView;
	TextView subtitleView;
	}
