/*
 * Updates the book-detail screen by message code: 1 picks three recommended covers and loads their
 * thumbnails, 2 fills the screen from owner.bookInfo and the counts carried in the message, and 3
 * starts reading and closes the screen. Other codes are ignored. It reads and writes the owner's
 * fields directly, so the chosen recommendIndexes stay on the owner between code-1 messages and
 * shape the next pick. Code 2 expects bookInfo to be set on the owner before it is sent.
 */
package com.wellevio.ui.bookstore;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ColorRes;
import com.wellevio.DrawableRes;
import com.wellevio.util.ImageUtils;
import com.wellevio.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Random;

 class BookDetailHandler extends Handler {
    final BookDetail owner;

    BookDetailHandler(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // Code 1 picks three indexes into recommendCovers, then loads the cover thumbnail for
            // each into the first, second and third recommend views.
            case 1: {
                Logger.debug("更新三张推荐", "推荐数是" + owner.recommendCovers.size());
                // Below six covers the picks are drawn from the full list. With six or more, each
                // previous pick is first passed to remainingCovers.remove, and the draw is made on
                // that list.
                if (owner.recommendCovers.size() < 6) {
                    Random random = new Random();
                    // The array is created on the first code-1 message and reused afterwards, so
                    // it holds the previous picks going into the next refresh.
                    if (owner.recommendIndexes == null) {
                        owner.recommendIndexes = new int[3];
                    }
                    // nextInt(size) may return any index, the last one too.
                    owner.recommendIndexes[0] = random.nextInt(owner.recommendCovers.size());
                    // With 1 to 3 covers the indexes 0, 1 and 2 are used, each kept to the last
                    // cover, which then fills the slots left over. With 4 or 5 covers, the retry
                    // loops draw three different indexes from 0 to size - 1.
                    if (owner.recommendCovers.size() > 3) {
                        do {
                            owner.recommendIndexes[1] = random.nextInt(owner.recommendCovers.size());
                        } while (owner.recommendIndexes[1] == owner.recommendIndexes[0]);

                        do {
                            owner.recommendIndexes[2] = random.nextInt(owner.recommendCovers.size());
                        } while (owner.recommendIndexes[2] == owner.recommendIndexes[0] ||owner.recommendIndexes[2] == owner.recommendIndexes[1]);
                    } else {
                        // The random draw above is overwritten here. Example with 2 covers: min(1,
                        // 1) = 1 and min(2, 1) = 1 give indexes 0, 1, 1, so the second cover fills
                        // two slots.
                        owner.recommendIndexes[0] = 0;
                        owner.recommendIndexes[1] = Math.min(1, owner.recommendCovers.size() - 1);
                        owner.recommendIndexes[2] = Math.min(2, owner.recommendCovers.size() - 1);
                    }
                } else {
                    // From here on remainingCovers and recommendCovers name the same list object,
                    // so the indexes drawn from remainingCovers are also valid positions in
                    // recommendCovers.
                    owner.remainingCovers = owner.recommendCovers;
                    if (owner.recommendIndexes == null) {
                        owner.recommendIndexes = new int[3];
                    } else {
                        for (int i = 0; i < owner.recommendIndexes.length; i++) {
                            Logger.debug("移除", owner.recommendIndexes[i] + "");
                            owner.remainingCovers.remove(Integer.valueOf(owner.recommendIndexes[i]));
                        }
                    }

                    Random random = new Random();

                    // This branch draws the same way as the one above. With more than three
                    // entries an unused index always exists, so the retry loops end.
                    owner.recommendIndexes[0] = random.nextInt(owner.remainingCovers.size());
                    if (owner.remainingCovers.size() > 3) {
                        do {
                            owner.recommendIndexes[1] = random.nextInt(owner.remainingCovers.size());
                        } while (owner.recommendIndexes[1] == owner.recommendIndexes[0]);

                        do {
                            owner.recommendIndexes[2] = random.nextInt(owner.remainingCovers.size());
                        } while (owner.recommendIndexes[2] == owner.recommendIndexes[0] ||owner.recommendIndexes[2] == owner.recommendIndexes[1]);
                    } else {
                        owner.recommendIndexes[0] = 0;
                        owner.recommendIndexes[1] = 1;
                        owner.recommendIndexes[2] = 2;
                    }
                }


                String recommendUrl = owner.recommendCovers.get(owner.recommendIndexes[0]);
                owner.firstRecommendCover.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
                owner.firstRecommendCover.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
                // Cuts at the last slash, so 'a/b/cover.jpg' becomes 'a/b'. A URL with no slash
                // makes lastIndexOf return -1, and substring then throws.
                String coverPath= recommendUrl.substring(0,recommendUrl.lastIndexOf("/"));
                if (!coverPath.startsWith("http://")){
                    coverPath=AppManager.getConfig().getValue("urlBookCover")+coverPath;
                }
                recommendUrl = owner.getImageThumbUrl(coverPath);// 获得图片

                owner.firstRecommendCover.setImageUrl(recommendUrl, owner.imageLoader);
                recommendUrl = owner.recommendCovers.get(owner.recommendIndexes[1]);
                owner.secondRecommendCover.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
                owner.secondRecommendCover.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
               coverPath= recommendUrl.substring(0,recommendUrl.lastIndexOf("/"));
                if (!coverPath.startsWith("http://")){
                    coverPath=AppManager.getConfig().getValue("urlBookCover")+coverPath;
                }
                recommendUrl = owner.getImageThumbUrl(coverPath);// 获得图片

                owner.secondRecommendCover.setImageUrl(recommendUrl, owner.imageLoader);
                recommendUrl = owner.recommendCovers.get(owner.recommendIndexes[2]);
                owner.thirdRecommendCover.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
                owner.thirdRecommendCover.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
                coverPath= recommendUrl.substring(0,recommendUrl.lastIndexOf("/"));
                if (!coverPath.startsWith("http://")){
                    coverPath=AppManager.getConfig().getValue("urlBookCover")+coverPath;
                }
                recommendUrl = owner.getImageThumbUrl(coverPath);// 获得图片

                owner.thirdRecommendCover.setImageUrl(recommendUrl, owner.imageLoader);
                // refreshIcon may be null; when it is set, its animation is cleared once all three
                // covers have been assigned.
                if (owner.refreshIcon != null) {
                    owner.refreshIcon.clearAnimation();
                }
            }
            break;
            case 2: {
                // Without bookInfo, the loading view is hidden and a not-found message is shown;
                // showContent is not called in that case.
                if (owner.bookInfo == null) {
                    // 显示出错
                    owner.hideLoading();
                    owner.showMessage("没找到或者该书已下架。");

                } else {

                    owner.updateTimeView.setText(owner.bookInfo.updateTime);
                    owner.bookNameView.setText(owner.bookInfo.name);
                    owner.authorView.setText(owner.bookInfo.author);
                    owner.chapterCountView.setText(owner.bookInfo.totalCount + "");
                    owner.sortNameView.setText(owner.bookInfo.classFication);
                    owner.descriptionView.setText(owner.bookInfo.longDesc);
                    // A status of 1 selects the boy_book_over badge; any other value selects
                    // boy_book_serial.
                    if (owner.bookInfo.status == 1) {
                        owner.statusBadge.setBackgroundResource(DrawableRes.boy_book_over);

                    } else {
                        owner.statusBadge.setBackgroundResource(DrawableRes.boy_book_serial);
                    }
                    owner.wordCountView.setText(owner.bookInfo.wordNum);

                    owner.coverUrl = owner.bookInfo.bigCoverUrl;
                    if (owner.coverUrl.startsWith("asset")){
                        String assetPath=owner.coverUrl.substring(9);
                        Bitmap bitmap= ImageUtils.getAssetBitmap(owner.getApplicationContext(),assetPath);
                        BitmapDrawable coverDrawable= new BitmapDrawable(bitmap);
                        owner.coverImage.setBackgroundDrawable(coverDrawable);

                    }else {
                        owner.coverImage.setImageUrl(owner.coverUrl, owner.imageLoader);
                    }

                    // updateTime comes in two forms. With a '-', characters 5 to 9 are kept, the
                    // MM-dd part of a yyyy-MM-dd string. Otherwise it is read as seconds:
                    // appending '000' turns 1500000000 into 1500000000000 milliseconds, which are
                    // formatted in the default time zone before the same cut.
                    if(!TextUtils.isEmpty(owner.bookInfo.updateTime)){
                        String str=owner.bookInfo.updateTime;
                        if(owner.bookInfo.updateTime.contains("-")){
                            str=owner.bookInfo.updateTime.substring(5,10);
                        }else {
                            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                            long millis = Long.valueOf(owner.bookInfo.updateTime+"000");
                            String datetime = formatter.format(millis);
                            str=datetime.substring(5,10);
                        }

                        owner.updateDateView.setText(str+" 更新");
                    }
                    owner.latestChapterView.setText("【最新章节" + ":"
                            + owner.bookInfo.lastChapterName + "】");
                    // 读过且在书架时显示继续阅读
                    if (owner.hasRead() && AppManager.getBookDb().hasBook(owner.bookId)) {
                        int unreadCount = owner.bookInfo.totalCount - owner.bookInfo.lastChapterPos;
                        Logger.debug("阅读过，，", "且在书架，，变继续");
                        owner.readButton.setBackgroundResource(DrawableRes.boyi_read_gotobt);
                        owner.readButton.setTextColor(owner.getResources().getColor(ColorRes.boyi_white));
                        owner.readButton.setText(owner.getResources().getString(com.wellevio.StringIds.boyi_goto_reading));
                        owner.unreadView.setText(unreadCount + "章未读");
                        owner.latestChapterView.setVisibility(View.VISIBLE);
                        // An empty lastChapterName hides the latest-chapter header. Otherwise the
                        // header is added to the comment list, before setAdapter is called below.
                        if (TextUtils.isEmpty(owner.bookInfo.lastChapterName)) {
                            owner.latestChapterHeader.setVisibility(View.GONE);
                        } else {
                            owner.commentList.addHeaderView(owner.latestChapterHeader);

                        }
                    } else {
                        owner.latestChapterView.setText("【最新章节" + ":"
                                + owner.bookInfo.lastChapterName + "】");
                        owner.latestChapterView.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(owner.bookInfo.lastChapterName)) {
                            owner.latestChapterHeader.setVisibility(View.GONE);
                        } else {
                            owner.commentList.addHeaderView(owner.latestChapterHeader);
                        }
                        owner.unreadView.setText("未阅读");
                    }

                    // 追评论。
                    owner.commentList.setAdapter(owner.commentAdapter);
                    // Message.getData creates an empty Bundle when none was attached, so this
                    // check passes and any absent key reads as 0.
                    if (msg.getData() != null) {
                        final long point = msg.getData().getLong("point");

                        String pointText = new String();

                        // Counts over 10000 are shown in units of 万 using integer division: 25000
                        // shows '2万', while 10000 itself shows '10000'.
                        if (point > 10000) {

                            pointText = point / 10000 + "万";
                        } else {
                            pointText = "" + point;
                        }

                        owner.pointView.setText(pointText);
                        final long loveP = msg.getData().getLong("loveP");
                        String loveText = new String();

                        // The boundary here is 10000 itself: 10000 shows '1万', and 19999 also
                        // shows '1万'.
                        if (loveP < 10000) {
                            loveText = loveP + "";
                        } else {
                            loveText = loveP / 10000 + "万";
                        }
                        owner.loveView.setText(loveText);
                        final int commentC = msg.getData().getInt("commentC");
                        owner.commentCountView.setText(commentC + "");
                    }


                    // The loading view is hidden and the content shown only after every field
                    // above has been filled.
                    owner.hideLoading();
                    owner.showContent();

                }
            }
            break;
            // Code 3 starts reading and then finishes the detail screen, so going back does not
            // return to it.
            case 3:
                owner.startReading();
                owner.finish();
                break;
            default:
                break;
        }
    }
}
