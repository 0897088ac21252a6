/*
 * Sets the loaded typeface on the loader's text view only if the view still shows the text it was
 * requested for; otherwise it schedules another delayed check. Failures are ignored.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;

import com.torberio.fontsdk.model.ApiResult;
import com.torberio.fontsdk.callback.FontLoadCallback;

class ViewTypefaceCallback implements FontLoadCallback {

	final FontLoader owner;
	private final String expectedText;
	
	ViewTypefaceCallback(FontLoader owner, String expectedText) {
		this.owner = owner;
		this.expectedText = expectedText;
	}

	public void onLoaded(Typeface typeface) {
		String text = this.owner.textView.getText().toString();
		if (expectedText.equals(text)) {
			this.owner.textView.setTypeface(typeface);
	    } else {
	      this.owner.scheduleSearch();
	    }
	}

	public void onFailure(ApiResult error) {
	}
}
