package com.wellevio.library.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The page surface: shows the page drawn into its bitmap, follows the finger while a page is
 * dragged, and tells its listener its size.
 */
public class PageView extends View {
	private Bitmap current;
	private Bitmap next;
	private OnSizeChangedListener sizeListener;
	private boolean scrolling;
	private float touchX;
	private float downX;
	private PageCache cache;

	public PageView(Context context) {
		super(context);
	}

	public void setPageCache(PageCache cache) {
		this.cache = cache;
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		sizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeListener != null) {
			sizeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	/**
	 * Drawn as given; with no current bitmap nothing is drawn.
	 */
	public void setBitmaps(Bitmap current, Bitmap next) {
		this.current = current;
		this.next = next;
	}

	public BookPage getPage(PagePosition position) {
		return cache.getPage(position);
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public void setTouchPoint(float x, float y) {
		// Only the horizontal position is kept; y is ignored.
		touchX = x;
	}

	public void abortScroll() {
		// Puts the page back at rest but leaves scrolling as it was set.
		touchX = downX;
		invalidate();
	}

	public void handleDown(MotionEvent event) {
		downX = event.getX();
		touchX = downX;
	}

	public void handleMove(MotionEvent event) {
		touchX = event.getX();
		invalidate();
	}

	public void handleUp(MotionEvent event) {
		// Release snaps the page back to rest and ends the drag.
		touchX = downX;
		scrolling = false;
		invalidate();
	}

	/** A tap on the left half turns back. */
	public boolean isForwardTouch() {
		return downX < getWidth() / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (current == null) {
			return;
		}
		// While dragging, the next page lies underneath and the current page slides by the drag:
		// down at 600 with the finger at 450 draws it 150 px to the left.
		if (scrolling && next != null && touchX != downX) {
			canvas.drawBitmap(next, 0, 0, null);
			canvas.drawBitmap(current, touchX - downX, 0, null);
		} else {
			canvas.drawBitmap(current, 0, 0, null);
		}
	}
}
