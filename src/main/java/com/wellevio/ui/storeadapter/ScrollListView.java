/*
 * A ListView that measures itself at the full height of its rows, so it can sit inside a scroll
 * view and show every row without scrolling on its own.
 */
package com.wellevio.ui.storeadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 

	    // measure at the largest height so every row shows inside a scroll view
	    int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits, because MeasureSpec keeps the top
		// two bits for the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
