package com.xn.xiaoyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its first child out in the centre and the others evenly on a circle around it, the first
 * of them at the top, and reports clicks on the children by position.
 */
public class CircleLayout extends ViewGroup {
	private OnItemClickListener onItemClickListener;

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			final View child = getChildAt(i);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String name = child instanceof TextView ? ((TextView) child).getText().toString() : null;
					onItemClickListener.onItemClick(child, position, child.getId(), name);
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centerX = (r - l) / 2;
		int centerY = (b - t) / 2;
		int around = getChildCount() - 1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = centerX;
			int y = centerY;
			if (i > 0) {
				int radius = Math.min(centerX, centerY) - Math.max(w, h) / 2;
				double angle = 2 * Math.PI * (i - 1) / around - Math.PI / 2;
				x += (int) (radius * Math.cos(angle));
				y += (int) (radius * Math.sin(angle));
			}
			child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
		}
	}
}
