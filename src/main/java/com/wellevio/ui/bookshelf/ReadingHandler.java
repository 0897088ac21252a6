/*
 * A Handler bound to the looper of the thread that creates it. It turns integer message codes from
 * the reading activity into UI changes and loading steps: recommendation covers, loading dialogs,
 * cache progress, pay dialogs and page loads dispatched to the page loader. Catalog messages form
 * a chain. 327685 aligns the local and online chapter lists, saves the chapter count and posts
 * 327683. 327683 rebuilds the lists from the catalogs, then either queues a network catalog task
 * or starts the initial load. Branches read and change activity fields directly.
 */
package com.wellevio.ui.bookshelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.model.ChapterItem;
import com.wellevio.task.SaveContentsTask;
import com.wellevio.util.Logger;
import com.wellevio.view.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

class ReadingHandler extends Handler {
    final OnlineReadingActivity activity;
    
    ReadingHandler(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
            // The recommendation area is hidden only when no cover paths were collected; when
            // covers exist, this message leaves it as it is.
            if(activity.coverPaths.size()==0){
            	activity.recommendLayout.setVisibility(View.GONE);
            	activity.recommendTitle.setVisibility(View.GONE);
            	}
                break;
            case 196608:
                // Starts the initial load at the last-read chapter.
                activity.pageLoader.dispatch(activity.book.lastChapterPos, LoadAction.INIT);
                break;
            case 196609: {
				// The book file's modification time is copied onto the book when it differs.
				// File.lastModified() returns 0 for a missing file, and that 0 is stored too.
				long modify = new File(activity.book.filePath).lastModified();
				if (activity.book.lastModified != modify) {
					activity.book.lastModified = modify;
				}
				@SuppressWarnings({ "unchecked", "null" })
				ArrayList<ChapterItem> chapterList=(ArrayList<ChapterItem>)msg.obj;
				// A null or empty list closes the activity with result 2097169. Otherwise the
				// chapters go to the loader cast to TxtPageLoader, a background task writes them
				// to the book's contents path, and the initial load starts.
				if(null!=chapterList&&0!=chapterList.size()){
				Logger.info("OnlineReadingActivity", "章节信息搜索完成");
				((TxtPageLoader)activity.pageLoader).setChapters(chapterList);
				SaveContentsTask saveContentsTask=new SaveContentsTask("saveContents",chapterList,AppManager.getFileStorage().getContentsPath(activity.book.bookId));
				AppManager.getTaskManager().getLocalExecutor().addTask(saveContentsTask);
				activity.pageLoader.dispatch(activity.book.lastChapterPos, LoadAction.INIT);
				}else{
					Logger.info("OnlineReadingActivity", "没有找到章节信息");
			        activity.setResult(2097169);
			        activity.finish();
				}
            	};
                break;
            case 262152:
                // This code is also reached through the delayed message that 262168 posts, so the
                // dialog closes even if nothing else dismisses it.
                LoadingDialog.dismiss();
                break;
            case 262168:
                // 显示提示，5秒后关闭
                LoadingDialog.show(activity, Boolean.valueOf(true), activity.cacheMode);
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(262152), 5000L);
                break;
            case 262169:
                // Resets the counter that 393235 increments. Chapter clicks are re-enabled only
                // when payFlag is false.
                activity.cachedCount=0;
               if(!activity.payFlag){
            	   activity.enableChapterClick(activity.cacheTotal);//开启按钮点击监听
               }
               activity.rightChapterList.setVisibility(View.VISIBLE);//右章节条目显示
               break;
            case 262176:
                {			activity.loadCatalog();

               };
                break;
            case 327681:
                // arg1 carries the chapter index and arg2 the numeric form of the LoadAction,
                // which fromValue turns back into an action.
                int chap = msg.arg1;
                LoadAction action = LoadAction.fromValue(msg.arg2);
                activity.pageLoader.dispatch(chap, action);
                break;
            case 327683:
            	// Both lists are reloaded from the catalogs. When the local list is at least as
            	// long, the first N entries are paired by index, where N is the online size. The
            	// online item takes the local title and the local item takes the online chapterId.
            	// For example, 120 local and 100 online entries leave a 100-entry chapterList.
            	if(activity.isXnBook) {//yd,xn 两份目录
						activity.chapterList.clear();//清空目录
				          activity.chapterList.addAll(AppManager.getLocalCatalog(activity.bookId)
				   				.getChapters());
				     activity.xnContentsList.clear();//清空目录
				     activity.xnContentsList.addAll(AppManager.getOnlineCatalog(
							activity.bookId).getChapters());
				    Logger.debug("获取100目录后", "处理目录：：移动长度"+activity.chapterList.size()+"雪凝size："+activity.xnContentsList.size());
				      if (activity.chapterList.size() >= activity.xnContentsList.size()) {
				    	   activity.mergedList.clear();
								for (int i = 0; i < activity.xnContentsList.size(); i++) {
									activity.xnItem = activity.xnContentsList.get(i);
									activity.ydItem = activity.chapterList.get(i);
									activity.xnItem.title = activity.ydItem.title;
									activity.ydItem.chapterId = activity.xnItem.chapterId;
									activity.mergedList.add(activity.ydItem);
								}
							activity.chapterList.clear();
							activity.chapterList.addAll(activity.mergedList);
						  }
					} else {
						activity.chapterList.clear();
						activity.chapterList.addAll(AppManager.getLocalCatalog(activity.bookId).getChapters());
					}
				

            	// Any earlier catalog task with the same name is cancelled before deciding whether
            	// to queue a new one.
            	AppManager.getTaskManager().getNetworkExecutor().cancelTask("download_ChapterList_task"+activity.book.bookId);
				// An index above 100 queues a network catalog task for that position instead of
				// loading. An index of 100 or below starts the initial load at once. For example,
				// 101 queues the task and 100 loads.
				if(activity.book.lastChapterPos>100){
					CatalogLoadTask chapterLoadTask=new CatalogLoadTask(activity, "download_ChapterList_task"+activity.book.bookId, activity.book.lastChapterPos, activity.mappedBookId);
					AppManager.getTaskManager().getNetworkExecutor().addTask(chapterLoadTask);
				}
				
				else {
					activity.pageLoader.dispatch(activity.book.lastChapterPos, LoadAction.INIT);
				}
                break;
            case 327685:
				// With a mapped book id the lists are paired by index over the shorter length. A
				// longer local list is cut to the online size; otherwise both lists are cut to the
				// local size. For example, 80 local and 100 online entries leave 80 in each list.
				if (!activity.mappedBookId.equals("")) {
					activity.totalChapterNum = activity.book.totalCount;
					if (activity.chapterList.size() > activity.xnContentsList.size()) {
						activity.mergedList.clear();
						for (int i = 0; i < activity.xnContentsList.size(); i++) {
							activity.xnItem = activity.xnContentsList.get(i);
							activity.ydItem = activity.chapterList.get(i);
							activity.xnItem.title = activity.ydItem.title;
							activity.ydItem.chapterId = activity.xnItem.chapterId;
							activity.mergedList.add(activity.ydItem);
						}
						activity.chapterList.clear();
						activity.chapterList.addAll(activity.mergedList);
					} else {
						activity.mergedList.clear();
						activity.mergedYdList.clear();
						for (int i = 0; i < activity.chapterList.size(); i++) {
							activity.xnItem = activity.xnContentsList.get(i);
							activity.ydItem = activity.chapterList.get(i);
							activity.xnItem.title = activity.ydItem.title;
							activity.mergedList.add(activity.xnItem);
							activity.ydItem.chapterId = activity.xnItem.chapterId;
							activity.mergedYdList.add(activity.ydItem);
						}
						activity.xnContentsList.clear();
						activity.xnContentsList.addAll(activity.mergedList);
						activity.chapterList.clear();
						activity.chapterList.addAll(activity.mergedYdList);
					}
				} else {
					activity.totalChapterNum = activity.book.totalCount;
				}
				// The stored chapter count is the aligned local size. 327683 then reloads the
				// lists from the catalogs and continues to loading.
				AppManager.getBookDb().updateChapterCount(activity.bookId, activity.chapterList.size());
				activity.handler.sendEmptyMessage(327683);
                break;
            case 327686: 	
            	// Only the catalog entries past the current list lengths are appended, so existing
            	// items keep their paired titles and ids. For example, a chapterList of 100 and a
            	// catalog of 150 appends entries 100 to 149.
            	ArrayList<ChapterItem> list=new ArrayList<ChapterItem>();
				if (activity.isXnBook) {
					list.clear();
					list.addAll(AppManager.getLocalCatalog(activity.bookId).getChapters());
					Logger.debug("获取新yd目录：size", list.size()
							+ "原mContentsList长" + activity.chapterList.size());
					activity.chapterList.addAll(list.subList(
							activity.chapterList.size(), list.size()));
					Logger.debug("拼接后yd目录：size---", list.size() + "");
					list.clear();
					list.addAll(AppManager.getOnlineCatalog(activity.bookId).getChapters());
					Logger.debug("获取新xn目录：size", list.size()
							+ "原mXNContentsList长" + activity.chapterList.size());
					activity.xnContentsList.addAll(list.subList(
							activity.xnContentsList.size(), list.size()));
					Logger.debug("拼接后yd目录：size---", activity.xnContentsList.size() + "");
				} else {
					list.clear();
					list.addAll(AppManager.getLocalCatalog(activity.bookId).getChapters());
					Logger.debug("获取新yd目录：size", list.size()
							+ "原mContentsList长" + activity.chapterList.size());
					activity.chapterList.addAll(list.subList(
							activity.chapterList.size(), list.size()));
					Logger.debug("拼接后yd目录：size---", list.size() + "");
					
				}
				activity.totalChapterNum=activity.book.totalCount;
				// Without caching, the catalog task is cancelled and the initial load runs. With
				// caching, a chapter cache starts only when cacheMode is non-zero and cacheState
				// is 0; otherwise nothing more happens.
				if(!activity.cacheEnabled){
				 	AppManager.getTaskManager().getNetworkExecutor().cancelTask("download_ChapterList_task"+activity.book.bookId);
					activity.pageLoader.dispatch(activity.book.lastChapterPos, LoadAction.INIT);
					}
					else if(activity.cacheMode!=0&&activity.cacheState==0){//只缓存当前章节的上下部
							activity.cacheChapter(activity.book.lastChapterPos);
						}
             
                break;
            case 393217:
                    // msg.obj must be a String here, as in 393219 and 393221, or the cast throws
                    // ClassCastException.
                    activity.showPayOptions("", (String)msg.obj);
                break;
            case 393218:
            	activity.refreshPayState();
                break;
            case 393219:
              			activity.showToast((String)msg.obj, Toast.LENGTH_LONG);
                break;
           case 393220: {
	           // obj carries a ReadingPageHolder whose name, url and view are passed to the
	           // relogin dialog.
	           ReadingPageHolder holder = (ReadingPageHolder) msg.obj;
	           DialogHelper.showReloginDialog(activity, holder.name, holder.url, holder.view);
	           break;
           }
            case 393221:
            	// The pay-failure dialog is suppressed while payFlag is set.
            	if(!activity.payFlag){
            		activity.showPayFailedDialog("", "",(String)msg.obj);
            		}
                break;
            case 393223:
                break;
            case 393224:
                activity.onDownloadSuccess();
                 
                break;
            case 393225: {
                // Same as 327681, but the action arrives as a LoadAction object in obj instead of
                // an int in arg2.
                LoadAction loadAction = (LoadAction) msg.obj;
                int chapter = msg.arg1;
                activity.pageLoader.dispatch(chapter, loadAction);
                break;
            }
            case 393232: {
            	// 一个数对应一张封面，从0~8中取三个互不相同的数
               	int []cover=new int[3];
               	Random random = new Random();
               	// Each do-while loop redraws until its value differs from the earlier picks.
               	// coverPaths must therefore hold at least nine entries, or get() throws.
               	cover[0] = random.nextInt(9);
				do {
					cover[1] = random.nextInt(9);
				} while (cover[1] == cover[0]);
				do {
					cover[2] = random.nextInt(9);
				} while (cover[2] == cover[0] || cover[2] == cover[1]);
               	String iconimgpath1=activity.coverPaths.get(cover[0]);
               	// The error and default images are set before the URL, so a failed or pending load
               	// shows the default cover.
               	activity.coverImage0.setErrorImageResId( DrawableRes.boyi_ic_cover_default);
                activity.coverImage0.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
               // The URL is built from the path up to its last slash. For example, "a/b/c.jpg"
               // passes "a/b" to getImageUrl.
               activity.coverImage0.setImageUrl(activity.getImageUrl(iconimgpath1.substring(0,iconimgpath1.lastIndexOf("/"))), activity.imageLoader);
               
               	String iconimgpath2=activity.coverPaths.get(cover[1]);
               	iconimgpath2.substring(iconimgpath2.lastIndexOf("/")+1);
               	activity.coverImage1.setErrorImageResId( DrawableRes.boyi_ic_cover_default);
                activity.coverImage1.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
              activity.coverImage1.setImageUrl(activity.getImageUrl(iconimgpath2.substring(0,iconimgpath2.lastIndexOf("/"))), activity.imageLoader);
              
              	String iconimgpath3=activity.coverPaths.get(cover[2]);
              	iconimgpath3.substring(iconimgpath3.lastIndexOf("/")+1);
              	activity.coverImage2.setErrorImageResId( DrawableRes.boyi_ic_cover_default);
                activity.coverImage2.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
              activity.coverImage2.setImageUrl(activity.getImageUrl(iconimgpath3.substring(0,iconimgpath3.lastIndexOf("/"))), activity.imageLoader);
               break;
            }
            case 393234:
            	// arg1 is passed to onChangeLocation unchanged.
            	activity.onChangeLocation(msg.arg1);
            	break;
            case 393235://开始缓存状态显示
            	// Each start-of-cache message increments cachedCount and shows it as "(count" and
            	// "/total)" in two text views. For example, the third message with a total of 10
            	// shows "(3" and "/10)".
            	if(activity.showCacheProgress){
            		
            		// The count views are made visible again on the first message after 393236 hid
            		// them.
            		if(activity.cacheCountText.getVisibility()==View.GONE){
            			activity.cacheCountText.setVisibility(View.VISIBLE);
                		activity.cacheTotalText.setVisibility(View.VISIBLE);	
            		}
            		activity.cacheTitleText.setText("正在缓存："+activity.book.name);
            		 activity.cachedCount++;
                	 activity.cacheTotalText.setText("/"+activity.cacheTotal+ ")");
                	 activity.cacheCountText.setText("("+activity.cachedCount);           
                }
            	break;
            case 393236://缓存结束，缓存隐藏
            	 if(activity.showCacheProgress){
            		 // Only the title view is null-checked before all three views are updated. The
            		 // counts are hidden and the title switches to the completion text.
            		 if(null!=activity.cacheTitleText){
            			 activity.cacheTitleText.setText("缓存完成："+activity.book.name);
                 		 activity.cacheCountText.setVisibility(View.GONE);
                 		 activity.cacheTotalText.setVisibility(View.GONE);
            		 }
            	 }
            	break;
            default:
                // Unknown codes are logged in hex and otherwise ignored.
                Logger.info("OnlineReadingActivity", "unkown msg:" + Integer.toHexString(msg.what));
                break;
        }

    }
}
