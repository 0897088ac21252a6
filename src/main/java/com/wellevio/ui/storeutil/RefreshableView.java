package com.wellevio.ui.storeutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevio.LayoutIds;
import com.xn.xiaoyan.R;

/**
 * Pull to refresh (R.id.refreshable_view): a header (LayoutIds.boe_pull_to_refresh) above the
 * list inside. Pulled down from the list's top far enough to show the whole header and let go,
 * it tells its RefreshCallback; refresh() puts the header away again.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	private final View header;
	private final TextView description;
	private final int headerHeight;
	private RefreshCallback callback;
	private float downY;
	private boolean pulling;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(LayoutIds.boe_pull_to_refresh, this, false);
		description = (TextView) header.findViewById(R.id.description);
		// The header layout needs an exact height; WRAP_CONTENT or MATCH_PARENT would store a
		// negative constant here.
		headerHeight = header.getLayoutParams().height;
		// Added before the XML children, so the list declared inside becomes child 1.
		addView(header, 0);
		refresh();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child 1 must be an AbsListView, because onTouch casts it.
		getChildAt(1).setOnTouchListener(this);
	}

	public void setRefreshCallback(RefreshCallback callback) {
		this.callback = callback;
	}

	/** Hides the header: the list shows as before the pull. */
	public void refresh() {
		setHeaderTop(-headerHeight);
		description.setText(R.string.boe_pull_to_refresh);
	}

	private void setHeaderTop(int top) {
		MarginLayoutParams params = (MarginLayoutParams) header.getLayoutParams();
		params.topMargin = top;
		header.setLayoutParams(params);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		AbsListView list = (AbsListView) view;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			// Down is not consumed, so the list still gets its own press and scroll start.
			return false;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - downY);
			// At the top means an empty list, or the first row showing with its top not above the
			// padding.
			boolean atTop = list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
			if (!pulling) {
				if (distance <= 0 || !atTop) {
					return false;
				}
				// The list no longer follows this touch: no scroll, press or long press.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				list.onTouchEvent(cancel);
				cancel.recycle();
				pulling = true;
			}
			// The header moves half as far as the finger and stops one header height past fully
			// shown. With a 100 px header, a 150 px pull gives -25, 200 gives 0, and 400 or more
			// gives 100.
			int top = Math.min(distance / 2 - headerHeight, headerHeight);
			setHeaderTop(top);
			description.setText(top >= 0 ? R.string.boe_release_to_refresh : R.string.boe_pull_to_refresh);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!pulling) {
				return false;
			}
			pulling = false;
			// Refreshes only when released with the header fully shown and a callback set;
			// otherwise the header hides again.
			if (((MarginLayoutParams) header.getLayoutParams()).topMargin >= 0 && callback != null) {
				setHeaderTop(0);
				description.setText(R.string.boe_refreshing);
				callback.onRefresh();
			} else {
				refresh();
			}
			return true;
		}
		// Other actions are consumed only while a pull is under way.
		return pulling;
	}
}
