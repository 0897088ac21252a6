/*
 * Supplies search-result rows to a list view, one row per element of the given list, each showing
 * a StoreBook's cover, brief, name and author. Rows are recycled through a BookItemHolder stored
 * as the view's tag. The list is held by reference, so getCount always reflects its current size.
 */
package com.wellevio.ui.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellevio.DrawableRes;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.model.StoreBook;
import com.wellevio.view.BaseActivity;

import java.util.List;

class SearchResultAdapter extends BaseAdapter {
    final BaseActivity activity;
    private List items;
    /**
     * holder is overwritten on every getView call and is used only within that call.
     */
    private BookItemHolder holder;

    public SearchResultAdapter(BaseActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View itemView, ViewGroup container) {
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // from its tag and skips findViewById.
        if (itemView == null) {
            holder = new BookItemHolder(activity);
            itemView = LayoutInflater.from(activity).inflate(
                    LayoutIds.boyi_bookstore_search_item, null);
            holder.cover = (NetworkImageView) itemView
                    .findViewById(IdRes.cover_book);
            holder.descriptionView = (TextView) itemView.findViewById(IdRes.book_detail_Desc);
            holder.titleView = (TextView) itemView
                    .findViewById(IdRes.book_detail_words);
            holder.authorView = (TextView) itemView
                    .findViewById(IdRes.book_author_name);
            itemView.setTag(holder);
        } else {
            holder = (BookItemHolder) itemView.getTag();
        }
        StoreBook item = (StoreBook) items.get(position);
        // The default and error images are set before the URL, so a slow or failing cover shows
        // the placeholder.
        holder.cover.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
        holder.cover.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
        String url = item.coverUrl;

        if (!url.startsWith("http"))
            url = "http://wap.cmread.com" + url;
        holder.cover.setImageUrl(url , activity.getImageLoader());

        holder.descriptionView.setText(item.brief);
        holder.titleView.setText(item.name);
        holder.authorView.setText(item.author);

        return itemView;
    }
}
