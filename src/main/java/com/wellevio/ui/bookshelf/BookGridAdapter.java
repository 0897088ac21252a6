/*
 * Feeds the bookshelf grid from the owning fragment's books list. In normal mode it adds two fixed
 * tiles after the books: a gift tile and an add-book tile. Edit mode drops those tiles and puts a
 * selection mark on each cover, read from the fragment's selectedPositions. Each cell is inflated
 * once, with its views cached in a GridViewHolder stored as the view tag. The cell is then resized
 * from the fragment's gridItemWidth and given a cover chosen by the book's cover URL. The adapter
 * keeps no list of its own, so changes to the fragment's books show only after
 * notifyDataSetChanged.
 */
package com.wellevio.ui.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.wellevio.util.CoverImageListener;
import com.wellevio.model.BookInfo;
import com.wellevio.util.ImageUtils;

class BookGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private boolean editMode;
    /**
     * Fragment whose books, selectedPositions, itemParams and gridItemWidth this adapter reads,
     * and in the case of itemParams writes.
     */
    final BookshelfFragment owner;

    public BookGridAdapter(BookshelfFragment fragment, Context context) {
        super();
        owner = fragment;
        editMode = false;
        inflater = LayoutInflater.from(context);
    }

    public BookInfo getBook(int position) {
        return owner.books.get(position);
    }

    /**
     * Turning edit mode on empties the selection, so each edit session starts with nothing
     * selected; turning it off keeps the selection. The refresh is needed because getCount changes
     * by two between the modes.
     */
    public void setEditMode(boolean edit) {
        if (editMode != edit) {
            editMode = edit;
            // 初始化选中列表
            if (editMode) {
                owner.selectedPositions.clear();
            }
            notifyDataSetChanged();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        // With 3 books, edit mode reports 3 cells and normal mode reports 5, where positions 3 and
        // 4 are the gift and add-book tiles.
        if (editMode) {
            return owner.books.size();
        } else {
            return owner.books.size() + 2;
        }
    }

    @Override
    public Object getItem(int position) {
        // Delegates straight to the books list, so only positions below books.size() map to a
        // book.
        return getBook(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.boyi_bookshelf_grid_item, parent, false);
            holder = new GridViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(IdRes.cover_niv);
            holder.coverShadow = (ImageView) convertView.findViewById(IdRes.cover_shadow_iv);
            holder.coverSelect = (ImageView) convertView.findViewById(IdRes.cover_select_iv);
            holder.statusImage = (ImageView) convertView.findViewById(IdRes.status_iv);
            holder.nameText = (TextView) convertView.findViewById(IdRes.bookname_tv);
            holder.updateIcon = (ImageView) convertView.findViewById(IdRes.status_update);
            holder.selectedIcon = (ImageView) convertView.findViewById(IdRes.book_selected);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(IdRes.rl_bg);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // 设置view大小
        owner.itemParams = holder.itemLayout.getLayoutParams();
        owner.itemParams.width = (int) owner.gridItemWidth;
        // The cast binds before the multiply, so a width of 150.7 becomes 150, and the height is
        // 150 * 4 / 3 = 200.
        owner.itemParams.height = (int) owner.gridItemWidth * 4 / 3;
        holder.itemLayout.setLayoutParams(owner.itemParams);

        if (editMode) {
            // 编辑模式，显示选中状态
            if (position == owner.books.size() || position == owner.books.size() + 1) {
                convertView.setVisibility(View.GONE);
            } else {
                holder.coverShadow.setVisibility(View.VISIBLE);
                holder.coverSelect.setVisibility(View.VISIBLE);
                holder.selectedIcon.setVisibility(View.VISIBLE);
                // A position missing from selectedPositions yields the default -1 and shows
                // boyi_chosed; any stored value shows boyi_unchose.
                if (-1 == owner.selectedPositions.get(position, -1)) {
                    holder.selectedIcon.setImageResource(DrawableRes.boyi_chosed); // 初始状态为未选中
                } else {
                    holder.selectedIcon.setImageResource(DrawableRes.boyi_unchose); // 选中状态
                }
            }
        } else {
            if (position != owner.books.size() && position != owner.books.size() + 1) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            // Normal mode hides all three selection views; the shadow and frame are INVISIBLE and
            // keep their space, while the icon is GONE.
            holder.coverShadow.setVisibility(View.INVISIBLE);
            holder.selectedIcon.setVisibility(View.GONE);
            holder.coverSelect.setVisibility(View.INVISIBLE);
        }
        if (position < owner.books.size()) {
            BookInfo book = getBook(position);
            // Type -1 books get only a tag and a visible status icon; no cover image is loaded in
            // this branch.
            if (book.type == -1) {
                holder.coverImage.setTag("local_txt");
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                // Writes the cover URL back into the model, so coverPath is reset to bigCoverUrl
                // each time the cell is drawn.
                book.coverPath = book.bigCoverUrl;
                holder.coverImage.setTag(book.bigCoverUrl);
                CoverImageListener listener = new CoverImageListener(holder.coverImage, DrawableRes.boyi_ic_cover_default,
                        DrawableRes.boyi_ic_cover_default, book.coverPath);
                // The cover source is chosen by prefix. An http URL loads through the image loader
                // unless it equals the configured urlNoCover value. An asset path reads a bundled
                // bitmap. Anything else falls back to the fragment's default cover for the book's
                // name.
                if (book.bigCoverUrl.startsWith("http")) {
                    if (book.bigCoverUrl.equals(AppManager.getConfig().getValue("urlNoCover"))) {
                        Drawable drawable = owner.getDefaultCover(book.name);
                        holder.coverImage.setImageDrawable(drawable);
                    } else {
                        // The 210 by 280 request has the same 3:4 shape as the cell.
                        AppManager.getImageLoader().get(book.bigCoverUrl, listener, 210, 280);
                    }
                } else if (book.bigCoverUrl.startsWith("asset")) {
                    // 如果封面路径是asset，从asset文件夹下获取图片
                    String coverName = book.bigCoverUrl.substring(9);
                    // The first nine characters of the path are cut off, and the rest is passed as
                    // the asset name.
                    Bitmap bitmap = ImageUtils.getAssetBitmap(owner.context, coverName);
                    holder.coverImage.setImageBitmap(bitmap);
                } else {
                    Drawable drawable = owner.getDefaultCover(book.name);
                    holder.coverImage.setImageDrawable(drawable);
                }
                // Status 0 hides the status icon and shows the update badge only when isUpdata is
                // 1. Status 1 hides both. Any other status keeps the status icon's space but
                // leaves it blank.
                if (book.status == 0) {
                    holder.statusImage.setVisibility(View.GONE);
                    holder.updateIcon.setVisibility(View.GONE);
                    if (book.isUpdata == 1) {
                        holder.updateIcon.setImageResource(DrawableRes.boyi_update_tubiao);
                        holder.updateIcon.setVisibility(View.VISIBLE);
                    }
                } else if (book.status == 1) {
                    holder.statusImage.setVisibility(View.GONE);
                    holder.updateIcon.setVisibility(View.GONE);
                } else {
                    holder.statusImage.setVisibility(View.INVISIBLE);
                    holder.updateIcon.setVisibility(View.GONE);
                }
            }
            // Forces the cell visible, undoing a GONE that edit mode may have set on this recycled
            // view.
            convertView.setVisibility(View.VISIBLE);
            holder.nameText.setText(book.name);
        } else if (position == owner.books.size()) {
            // Position books.size() is the gift tile and the next position is the add-book tile;
            // both clear the name and hide the status views.
            holder.coverImage.setTag("store_gift");
            holder.coverImage.setImageResource(DrawableRes.boyi_gift);
            holder.nameText.setText("");
            holder.statusImage.setVisibility(View.INVISIBLE);
            holder.updateIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.coverImage.setTag("add_book");
            holder.coverImage.setImageResource(DrawableRes.boyi_addbook);
            holder.nameText.setText("");
            holder.statusImage.setVisibility(View.INVISIBLE);
            holder.updateIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
