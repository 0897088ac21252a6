/*
 * Turns FontInfo entries into rows with a preview name, status text and a download or pause
 * button. getView binds each row from the font's DownloadState and the saved font setting, and
 * installs click listeners that capture the row's font and position. bindFont applies the
 * thumbnail typeface or asks the SDK to load it, and TypefaceLoadListener calls bindFont again
 * once loading finishes.
 */
package com.wellevio.font;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.model.DownloadState;
import com.torberio.fontsdk.callback.MarkerCallback;
import com.torberio.fontsdk.callback.TypefaceCallback;
import com.torberio.fontsdk.FontSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over font items of type FontInfo; row state follows font.getStatus() and the saved font
 * name.
 */
public class FontListAdapter extends BaseAdapter {
	FontSdk fontManager;
	Activity activity;
	/**
	 * One listener per adapter, handed to the SDK by FontDownloadClickListener and by
	 * ListActivity.onActivityResult.
	 */
	public MarkerCallback listener = new AdapterFontListener(this);

	public FontListAdapter(Activity activity) {
		super();
		this.activity = activity;
		this.fontManager = FontSdk.getInstance();
	}

	ArrayList fonts = new ArrayList();

	public void setFonts(List fonts) {
		if (fonts != null) {
			// Keeps the caller's list itself, so later changes to it show up here; a list that is
			// not an ArrayList fails this cast.
			this.fonts = (ArrayList) fonts;
		} else {
			this.fonts.clear();
		}
	}

	/**
	 * 绑定数据
	 */
	protected boolean bindFont(final FontInfo font, final TextView tv,
			boolean isPreChange) {
		// 是否已经加载完成
		boolean isfinish = false;
		TypefaceCallback typefaceListener = new TypefaceLoadListener(this,
				font, tv);
		// bindFont returns true only when this thumbnail file already exists.
		File file = new File(font.getThumbnailLocalPath());
		if (file.exists()) {
			try {
				tv.setTypeface(Typeface.createFromFile(file));
				tv.setText(font.getFontName());
			} catch (Exception ex) {
				tv.setTypeface(Typeface.DEFAULT);
			}
			// Counts as finished even when the typeface could not be created and the default was
			// used.
			isfinish = true;
		} else {
			// 加载默认的字体
			tv.setTypeface(Typeface.DEFAULT);
			// 然后加载字体
			FontSdk.getInstance().loadFontWithCallback(typefaceListener, font);
		}
		return isfinish;
	}

	public int getCount() {
		return fonts.size();
	}

	public Object getItem(int position) {
		return fonts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FontInfo font = (FontInfo) fonts.get(position);
		FontViewHolder holder = null;
		// Fonts are bound only when a row view is first inflated; a recycled row keeps its earlier
		// typeface until FontListView reapplies fonts after scrolling stops.
		if (convertView == null) {
			holder = new FontViewHolder(this);
			convertView = View.inflate(activity, LayoutIds.font_listitem, null);
			holder.nameText = (TextView) convertView.findViewById(IdRes.font_name);
			holder.statusText = (TextView) convertView.findViewById(IdRes.pro);
			holder.downloadButton = (Button) convertView
					.findViewById(IdRes.button);
			holder.pauseButton = (Button) convertView
					.findViewById(IdRes.btn_pause);
			convertView.setTag(holder);
			// 加载名称TextView
			bindFont(font, holder.nameText, true);

		} else {
			holder = (FontViewHolder) convertView.getTag();
		}
		// The status text follows the same split: "已下载" once downloaded, the ratio as a percent
		// such as "40%" while preparing, running or paused, and empty otherwise.
		DownloadState status = font.getStatus();
		// 本地或下载成功时隐藏下载按钮，下载中显示暂停按钮，其他时候显示下载按钮。
		boolean isdownloaded = status == DownloadState.LOCAL
				|| (font.getStatus() == DownloadState.SUCCESS);
		if (isdownloaded) {
			holder.downloadButton.setVisibility(View.INVISIBLE);
			holder.pauseButton.setVisibility(View.GONE);
			holder.statusText.setText("已下载");

		} else if (status == DownloadState.PREPARE
				|| status == DownloadState.PROCESS) {
			holder.downloadButton.setVisibility(View.GONE);
			holder.pauseButton.setVisibility(View.VISIBLE);
			holder.statusText.setText(font.getRatio() + "%");
		} else if (status == DownloadState.PAUSE) {
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.pauseButton.setVisibility(View.GONE);
			holder.statusText.setText(font.getRatio() + "%");

		} else {
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.pauseButton.setVisibility(View.GONE);
			holder.statusText.setText("");

		}
		// New listeners are set on every bind, so a recycled row's buttons act on the font it now
		// shows.
		holder.pauseButton.setOnClickListener(new PauseClickListener(this,
				font));
		// 点击下载这款字体
		holder.downloadButton.setOnClickListener(new FontDownloadClickListener(
				this, font, position));

		String fontName = font.getFontName();
		holder.nameText.setText("" + fontName);
		String currentFont=AppManager.getInstance().getSettings().getFontName();
		
		// A chosen font is saved as its file path, so a setting such as "/sdcard/font/Kai.ttf"
		// contains the name "Kai" and overrides the status with "使用中".
		if(currentFont.contains(fontName)){
			holder.statusText.setText("使用中");
			
		}
		return convertView;
	}

}
