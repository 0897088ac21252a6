package com.wellevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

/**
 * Shows keywords as tags that flow in rows; cleared tags fade out.
 */
public class KeywordsFlow extends ViewGroup {
	private final Vector<String> keywords = new Vector<String>();

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The keywords on show. */
	public Vector getKeywords() {
		return keywords;
	}

	/** Puts the words up as tags in place of the ones on show; a click on a tag goes to the listener. */
	public void showKeywords(List<String> words, View.OnClickListener listener) {
		removeAllViews();
		keywords.clear();
		// 8 dp in pixels, for example 16 px at density 2.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		for (String word : words) {
			TextView tag = new TextView(getContext());
			tag.setText(word);
			tag.setTextColor(0xff2f7bd6);
			tag.setPadding(padding, padding, padding, padding);
			tag.setOnClickListener(listener);
			addView(tag);
			keywords.add(word);
		}
	}

	/** Fades the tags out; each goes once its fade ends. */
	public void clearKeywords() {
		// The words go at once, while the tags stay until their fades end.
		keywords.clear();
		for (int i = 0; i < getChildCount(); i++) {
			TextView tag = (TextView) getChildAt(i);
			Animation fade = new AlphaAnimation(1f, 0f);
			fade.setDuration(300);
			fade.setAnimationListener(new KeywordsFlowAnimationListener(this, tag));
			tag.startAnimation(fade);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Measuring at most the row width lets a tag longer than a row wrap its text.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// x > 0 keeps a tag on an empty row however wide it is. With width 300 and tags of
			// 120, 120 and 100, the third starts row two.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the sum of the row heights, kept within the parent's limit.
		setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Rows must break exactly as in onMeasure, or the laid-out rows won't match the
			// measured height.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
