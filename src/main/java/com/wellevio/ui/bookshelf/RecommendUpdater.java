/*
 * Runs after RecommendLoader has stored the recommendation list and fills three recommendation
 * rows from it. An empty list hides the loading and retry views and shows a network message.
 * Otherwise three indexes are chosen and kept in activity.randomIndexes, and each chosen entry is
 * split into a cover path, title and author for the text views and cover images. OpenBookClick0 to
 * 2 are then bound to the covers and read the same randomIndexes when clicked.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.Toast;

import java.util.Random;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.util.Logger;

class RecommendUpdater implements Runnable {
    RecommendUpdater(RecommendLoader loader) {
        this.loader = loader;
    }

    final RecommendLoader loader;

    @Override
    public void run() {
        if (loader.activity.recommendLinks.size() == 0) {
            loader.activity.loadingView.setVisibility(View.GONE);
            loader.activity.retryView.setVisibility(View.GONE);
            loader.activity.showMessage("网络不给力啊亲，请检查网络状态", Toast.LENGTH_LONG);
        } else {//请求到了推荐书籍
            // Lists of 1 to 5 entries are drawn from directly, without the removal step of the
            // larger branch.
            if (loader.activity.recommendLinks.size() < 6) {
                Random random = new Random();
                // The index array is created once and reused by later runs, so it still holds the
                // previous picks.
                if (loader.activity.randomIndexes == null)
                    loader.activity.randomIndexes = new int[3];

                // nextInt(size) yields 0 to size - 1, so any entry may be picked; with 5 entries
                // indexes range 0 to 4.
                loader.activity.randomIndexes[0] = random.nextInt(loader.activity.recommendLinks.size());
                // With 4 or 5 entries each do-while redraws until its index differs from the
                // earlier ones; at least 4 values exist, so a distinct one can be drawn.
                if (loader.activity.recommendLinks.size() > 3) {
                    do {
                        loader.activity.randomIndexes[1] = random.nextInt(loader.activity.recommendLinks.size());
                    }
                    while (loader.activity.randomIndexes[1] == loader.activity.randomIndexes[0]);
                    do {
                        loader.activity.randomIndexes[2] = random.nextInt(loader.activity.recommendLinks.size());
                    }
                    while (loader.activity.randomIndexes[2] == loader.activity.randomIndexes[0] || loader.activity.randomIndexes[2] == loader.activity.randomIndexes[1]);
                } else {
                    // Three or fewer entries use indexes 0, 1 and 2 instead of random picks, each
                    // kept to the last entry, which then fills the slots left over.
                    loader.activity.randomIndexes[0] = 0;
                    // Example: 2 entries give indexes 0, 1 and 1; 1 entry gives 0, 0 and 0.
                    loader.activity.randomIndexes[1] = Math.min(1, loader.activity.recommendLinks.size() - 1);
                    loader.activity.randomIndexes[2] = Math.min(2, loader.activity.recommendLinks.size() - 1);
                }
            } else {
                // candidateUrls refers to the same list object as recommendLinks, so removals below
                // change recommendLinks too.
                loader.activity.candidateUrls = loader.activity.recommendLinks;

                // On the first run there are no previous picks, so the array is only created.
                if (loader.activity.randomIndexes == null)
                    loader.activity.randomIndexes = new int[3];
                else {
                    //移除之前的数据
                    for (int i = 0; i < loader.activity.randomIndexes.length; i++) {
                        Logger.info("移除",loader.activity.randomIndexes[i]+"");
                        loader.activity.candidateUrls.remove(Integer.valueOf(loader.activity.randomIndexes[i]));
                    }
                }
                Random random = new Random();
                // Indexes are drawn against candidateUrls size but used below to read recommendLinks,
                // the same list.
                loader.activity.randomIndexes[0] = random.nextInt(loader.activity.candidateUrls.size());
                // This is the same distinct-index draw as above, bounded by the list size after
                // the removal loop.
                if (loader.activity.candidateUrls.size() > 3) {
                    do {
                        loader.activity.randomIndexes[1] = random.nextInt(loader.activity.candidateUrls.size());
                    }
                    while (loader.activity.randomIndexes[1] == loader.activity.randomIndexes[0]);
                    do {
                        loader.activity.randomIndexes[2] = random.nextInt(loader.activity.candidateUrls.size());
                    }
                    while (loader.activity.randomIndexes[2] == loader.activity.randomIndexes[0] || loader.activity.randomIndexes[2] == loader.activity.randomIndexes[1]);
                } else {
                    loader.activity.randomIndexes[0] = 0;
                    loader.activity.randomIndexes[1] = 1;
                    loader.activity.randomIndexes[2] = 2;
                }
            }
            // Each entry holds a cover path before the last "/", an id up to the last "?", a title
            // up to the last "!" and the author after it. For example, "img/c.jpg/88?Book!Writer"
            // gives cover "img/c.jpg", title "Book" and author "Writer".
            String book1 = (String) loader.activity.recommendLinks.get(loader.activity.randomIndexes[0]);
            loader.title1.setText(book1.substring(book1.lastIndexOf("?") + 1, book1.lastIndexOf("!")));
            loader.author1.setText(book1.substring(book1.lastIndexOf("!") + 1));
            // The default cover resource is set as both the placeholder and the error image before
            // the URL is given.
            loader.activity.coverImage0.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
            loader.activity.coverImage0.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
            String src1 = book1.substring(0, book1.lastIndexOf("/"));
            if (!src1.startsWith("http://")) {
                src1 = AppManager.getConfig().getValue("urlBookCover") + src1;
            }
            loader.activity.coverImage0.setImageUrl(loader.activity.getImageUrl(src1), loader.activity.imageLoader);
            // Slots 2 and 3 repeat the same parsing and cover loading with randomIndexes[1] and
            // [2].
            String book2 = (String) loader.activity.recommendLinks.get(loader.activity.randomIndexes[1]);
            loader.title2.setText(book2.substring(book2.lastIndexOf("?") + 1, book2.lastIndexOf("!")));
            loader.author2.setText(book2.substring(book2.lastIndexOf("!") + 1));
            loader.activity.coverImage1.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
            loader.activity.coverImage1.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
            String src2 = book2.substring(0, book2.lastIndexOf("/"));
            if (!src2.startsWith("http://")) {
                src2 = AppManager.getConfig().getValue("urlBookCover") + src2;
            }
            loader.activity.coverImage1.setImageUrl(loader.activity.getImageUrl(src2), loader.activity.imageLoader);
            String book3 = (String) loader.activity.recommendLinks.get(loader.activity.randomIndexes[2]);
            loader.title3.setText(book3.substring(book3.lastIndexOf("?") + 1, book3.lastIndexOf("!")));
            loader.author3.setText(book3.substring(book3.lastIndexOf("!") + 1));
            loader.activity.coverImage2.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
            loader.activity.coverImage2.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
            String src3 = book3.substring(0, book3.lastIndexOf("/"));
            if (!src3.startsWith("http://")) {
                src3 = AppManager.getConfig().getValue("urlBookCover") + src3;
            }
            loader.activity.coverImage2.setImageUrl(loader.activity.getImageUrl(src3), loader.activity.imageLoader);

            // All three rows get the same fixed status text.
            loader.status1.setText("在看");
            loader.status2.setText("在看");
            loader.status3.setText("在看");


            // Listeners are attached after all indexes are set; each holds this updater and looks
            // up its index when clicked, not now.
            loader.activity.coverImage1.setOnClickListener(new OpenBookClick1(this));
            loader.activity.coverImage2.setOnClickListener(new OpenBookClick2(this));
            loader.activity.coverImage0.setOnClickListener(new OpenBookClick0(this));

        }
    }
}
