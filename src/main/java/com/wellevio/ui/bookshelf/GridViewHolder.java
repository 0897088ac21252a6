/*
 * Caches one grid cell's views so that BookGridAdapter looks each one up once per inflated cell
 * and reuses them through the view tag. The adapter reference is set once and is not read here.
 */
package com.wellevio.ui.bookshelf;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridViewHolder {

    ImageView coverImage; // 封面
    RelativeLayout itemLayout; // 整个item背景
    TextView nameText;
    ImageView statusImage;
    ImageView updateIcon;
    ImageView coverShadow;
    ImageView coverSelect;
    ImageView selectedIcon; // 选中图标
    final BookGridAdapter adapter;

    GridViewHolder(BookGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }
}
