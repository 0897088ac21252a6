package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (no registry serves it): a menu that lies behind the
 * activity's content, which slides aside to show it and back to hide it. Only the members the
 * app calls are here.
 */
public class SlidingMenu extends FrameLayout {

	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private static final long SLIDE_MILLIS = 250;

	private View menu;
	private View content;
	private boolean menuShowing;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
	}

	/** Moves the activity's content view into this view, above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(this);
	}

	/** The menu is as wide as the content slides aside. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		menu.getLayoutParams().width = behindWidth(MeasureSpec.getSize(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private static int behindWidth(int width) {
		return width * 3 / 4;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** Slides the content to the right, leaving a quarter of it in view. */
	public void showMenu() {
		if (menuShowing) {
			return;
		}
		menuShowing = true;
		menu.setVisibility(VISIBLE);
		content.animate().translationX(behindWidth(getWidth())).setDuration(SLIDE_MILLIS)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						if (openedListener != null) {
							openedListener.onOpened();
						}
					}
				});
	}

	public void showContent() {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		content.animate().translationX(0).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
			@Override
			public void run() {
				menu.setVisibility(INVISIBLE);
				if (closedListener != null) {
					closedListener.onClosed();
				}
			}
		});
	}
}
