/*
 * Handles a tap on a font list row. Index 0 is the header row and selects the system font. Other
 * rows save the downloaded font's local path as the font setting. Both cases then close the
 * activity.
 */
package com.wellevio.font;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.util.Logger;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.FontSdk;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListActivity	activity;

	FontItemClickListener(ListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
		if (index == 0) {
			TextView	appliedText=(TextView) view.findViewById(IdRes.pro);
			appliedText.setText("使用中");
			// 选中的是系统的字体。
			AppManager.getInstance().getSettings().setFontName("系统默认");
		} else {
			// Looks up through the view's adapter, which wraps the header row, so the row index
			// maps onto the font list.
			FontInfo font = (FontInfo) adapter.getAdapter().getItem(index);
			// 选择的是某个字体。
			if (!font.checkDownloaded()) {
				// A font that is not downloaded returns here, leaving the activity open and the
				// setting unchanged.
				return;
			}
			// 取得字体文件的路径
			String fontPath = font.getZhLocalPath();
			Logger.info("字体--路径：",fontPath);
			// 保存字体文件的路径。
			AppManager.getInstance().getSettings().setFontName(fontPath);
			FontSdk.getInstance().cancelTasks();
		}

		this.activity.finish();
	}
}
