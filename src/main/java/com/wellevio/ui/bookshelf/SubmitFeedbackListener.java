/*
 * Builds an error report from the ticked options and the typed text, then sends it for the
 * selected chapter. If there is nothing to report, it shows the fallback message instead. The
 * popups close in both cases.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class SubmitFeedbackListener implements OnClickListener {
	final OnlineReadingActivity activity;
	final EditText input;
	final String[] options;
	final String fallbackMessage;

	SubmitFeedbackListener(final OnlineReadingActivity activity,
			EditText input, String[] options, String fallbackMessage) {
		this.activity = activity;
		this.input = input;
		this.options = options;
		this.fallbackMessage = fallbackMessage;
	}

	@Override
	public void onClick(View v) {
		final String text = input.getText().toString();
		final StringBuffer content = new StringBuffer();
		// options must have at least as many entries as posterrorFlags, since each index with flag
		// 1 reads the matching option.
		for (int i = 0; i < activity.posterrorFlags.length; i++) {
			if (activity.posterrorFlags[i] == 1) {
				content.append(options[i] + ",");
			}
		}
		// The "$$##" marker separates the comma-ended option list from the free text; ticking
		// options 0 and 2 with text "x" gives "A,C,$$##x".
		content.append("$$##" + text);
		// The marker alone is 4 characters, so a length of 4 means no option was ticked and the
		// text box is empty.
		if (content.length() <= 4) {
			activity.showFeedbackError(fallbackMessage);
		} else {
			activity.showLoading("", "正在提交中....");
			// The chapter id comes from selectedChapterIndex, not from the chapter being read.
			activity.submitFeedback(
					activity.currentChapter.bookId,
					activity.chapterList.get(activity.selectedChapterIndex).chapterId,
					content.toString());
		}
		// Popups are dismissed after either branch.
		activity.dismissPopups();
	}
}
