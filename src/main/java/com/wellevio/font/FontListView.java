/*
 * Loads each visible row's font preview once scrolling stops. For every visible FontInfo row it
 * applies the thumbnail file if it exists. Otherwise it goes through applyFont, which shows the
 * default typeface and asks the SDK to load the font; ListTypefaceListener then calls applyFont
 * again. Each constructor registers the view as its own scroll listener.
 */
package com.wellevio.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.IdRes;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.TypefaceCallback;
import com.torberio.fontsdk.FontSdk;

import java.io.File;

public class FontListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 加载字体。字体加载以后显示字体。
	 * 
	 */
	protected boolean applyFont(final FontInfo font, final TextView tv) {
		// 是否已经加载完成
		boolean isfinish = false;
		// applyFont returns true only when the thumbnail file exists; otherwise the row keeps the
		// default typeface until the callback fires.
		TypefaceCallback typefaceListener = new ListTypefaceListener(this,
				font, tv);
		File file = new File(font.getThumbnailLocalPath());
		if (file.exists()) {
			try {
				tv.setTypeface(Typeface.createFromFile(file));
				tv.setText(font.getFontName());
			} catch (Exception e) {
				e.printStackTrace();
				tv.setTypeface(Typeface.DEFAULT);
			}
			isfinish = true;
		} else {
			// 加载默认的字体
			tv.setTypeface(Typeface.DEFAULT);
			// 然后加载字体
			FontSdk.getInstance().loadFontWithCallback(typefaceListener, font);
		}
		return isfinish;
	}

	public FontListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	public FontListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public FontListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断界面已经停止滑动
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int firstIndex = view.getFirstVisiblePosition();
			int visibleCount = view.getChildCount();
			// Child i sits at adapter position firstIndex + i; the header row yields no FontInfo
			// and is skipped.
			for (int i = 0; i < visibleCount; i++) {
				int index = firstIndex + i;
				Object obj = view.getAdapter().getItem(index);
				if (!(obj instanceof FontInfo))
					continue;
				FontInfo font = (FontInfo) obj;
				// 加载名称TextView

				TextView tv = (TextView) view.getChildAt(i).findViewById(
						IdRes.font_name);

				File file = new File(font.getThumbnailLocalPath());
				if (!file.exists()) {
					// This null check runs after getThumbnailLocalPath() has already been called,
					// so a null font never reaches it.
					if (font != null && font.getThumbnailUrl() != null) {
						// Only fonts with a thumbnail URL are requested.
						applyFont(font, tv);
					}
				} else {
					try{
					// The existing file is applied directly, falling back to the default typeface
					// if it cannot be read.
					tv.setTypeface(Typeface.createFromFile(font.getThumbnailLocalPath()));
					}catch(Exception e) {
						tv.setTypeface(Typeface.DEFAULT);
					}
				}
			}
		}
	}

}
