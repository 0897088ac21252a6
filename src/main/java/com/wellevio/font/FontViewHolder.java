/*
 * Caches one row's name, status and two button views; the adapter stores it as the row's tag.
 */
package com.wellevio.font;

import android.widget.Button;
import android.widget.TextView;

class FontViewHolder {
	final FontListAdapter adapter;
	TextView nameText;
	TextView statusText;
	Button pauseButton;
	Button downloadButton;

	FontViewHolder(FontListAdapter adapter) {
		this.adapter = adapter;
	}
}
