/*
 * Builds one book's chapter list by merging a cached catalog with chapters fetched over the
 * network, then stores the lists in the local and online catalogs and sends reader and catalog
 * notifications. getInstance must run first, since every other method reads the static book and
 * bookId it sets. loadChapterList drives the work: it calls fetchChapters for the mapped online
 * list and loadChapters for the local list, pads and aligns them by index, and writes both back.
 */
package com.zalratec.catalog;

import android.content.Context;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.model.ChapterItem;
import com.wellevio.util.ChapterUtils;
import com.wellevio.util.FileUtils;
import com.wellevio.util.Logger;
import com.wellevio.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChapterListManager {
	public static ChapterListManager instance = null;
	private static BookInfo book = null;
	private static String bookId = "";
	private static boolean initialized = false;

	private ChapterListManager(){}
	
	public static ChapterListManager getInstance(BookInfo bookInfo){
		// A new manager is made on first use and whenever the passed book's id is not the same as
		// the stored one.
		if(instance == null){
			instance = new ChapterListManager();
			book = bookInfo;
		}
		if(book.bookId!=bookInfo.bookId){
			instance = new ChapterListManager();
			book = bookInfo;
		}
		// bookId is copied before the trailing "-s" is cut, so on this call "123-s" stays in
		// bookId while book.bookId, used for network loads, becomes "123".
		bookId = book.bookId;
		if(book.bookId.endsWith("-s")){
			 book.bookId=book.bookId.substring(0,book.bookId.length()-2);
		}
		
		return instance;
	}
	
	/**
	 * 加载本地和在线的目录
	 * */
	public ArrayList<ChapterItem> loadChapters(Context context){
		ArrayList<ChapterItem> lists = new ArrayList<ChapterItem>();
		List<ChapterItem> fetched = null ;
		
		// With a local catalog, the fetch passes the cached count and the book's total to load
		// later chapters; without one, the first 100 are fetched.
		if(AppManager.hasLocalCatalog(bookId)){
			lists = AppManager.getLocalCatalog(bookId).getChapters();
			if(NetworkUtils.isNetworkAvailable(context))
				fetched = ChapterUtils.loadCatalog(context, book.bookId, lists.size(), book.totalCount);//在线加载后续章节
		}else{
			if(NetworkUtils.isNetworkAvailable(context))
				fetched = ChapterUtils.loadCatalog(context, book.bookId, 0, 99);//在线加载100章，0开始，99结束
		}
		
		
		// Fetched chapters are appended when the list is empty or the fetch is shorter; otherwise
		// only if their first id differs. For example, 50 cached and 30 fetched gives 80, while 50
		// cached and 60 fetched starting at the same id keeps the 50.
		if(fetched!=null){
			if(lists.size() == 0 || fetched.size()<lists.size()){
				lists.addAll(fetched);
			}else{
				if(!fetched.get(0).chapterId.equals(lists.get(0).chapterId)){
					lists.addAll(fetched);
				}
			}
		}
		
		return lists;
	}
	
	
	
	public ArrayList<ChapterItem> fetchChapters(Context context,String hcbId,boolean autoLoad){
		ArrayList<ChapterItem> lists = new ArrayList<ChapterItem>();
		List<ChapterItem> fetched = null ;
		
		lists.clear();
		// With autoLoad the fetch passes the existing online count; otherwise the first 100 mapped
		// chapters are fetched, and the merge follows the loadChapters rule.
		if(autoLoad){
			lists = AppManager.getOnlineCatalog(book.bookId).getChapters();
			if(NetworkUtils.isNetworkAvailable(context))
				fetched = ChapterUtils.loadMappedCatalog(hcbId, lists.size(), 0);//在线加载后续章节
		}else{
			if(NetworkUtils.isNetworkAvailable(context))
				fetched = ChapterUtils.loadMappedCatalog(hcbId, 0, 100);//在线加载头100章
		}

		if(fetched!=null){
			if(lists.size() == 0 || fetched.size()<lists.size()){
				lists.addAll(fetched);
			}else{
				if(!fetched.get(0).chapterId.equals(lists.get(0).chapterId)){
					lists.addAll(fetched);
				}
			}
		}
		
		return lists;
	}
	
	public void clearCache(){
		if(AppManager.hasOnlineCatalog(book.bookId)){		//如果该id对应的书籍有本地目录，将文件夹删除，然后将该id从列表中剔除
			File file = new File(AppManager.getFileStorage().getBookPath(book.bookId));
			if(file.exists()){		
				FileUtils.deleteRecursively(file);
			}
			AppManager.removeBook(book.bookId);
		}
	}
	
	/**
	 * 向服务器请求100章的目录，有map的时候
	 * */
	public void loadChapterList(Context context,boolean isAutoLoad,String hcbId){
		
		ArrayList<ChapterItem> localChapters = new ArrayList<ChapterItem>();//内存
		ArrayList<ChapterItem> serverChapters = new ArrayList<ChapterItem>();//在线
		
		ArrayList<ChapterItem> listTemp = new ArrayList<ChapterItem>();	//合并后的目录
		ArrayList<ChapterItem> listTemp2 = new ArrayList<ChapterItem>();	//合并后的内存目录
		
		localChapters.clear();
		serverChapters.clear();
		
		if(isAutoLoad){
			if(AppManager.hasOnlineCatalog(bookId)){
				Logger.log("获取目录函数", "映射的id----------------"+hcbId);
				// Updates only when the book has more chapters than the online catalog; the
				// notifications below are sent either way.
				if(book.totalCount > AppManager.getOnlineCatalog(bookId).getChapterCount()){	//在线目录的章节数小于书籍章节数时更新目录
					serverChapters = fetchChapters(context,hcbId, true);		//获取联网到的目录
					localChapters = loadChapters(context);//获取本地目录
					
					// Pads the local list up to the server count with items whose id continues
					// from the local size and whose chapterId is the first local chapterId plus
					// that id; 3 local and 5 server chapters add ids 3 and 4.
					if(localChapters.size()<serverChapters.size()){		//如果本地目录的章节数小于在线获取的章节
						int neednum = serverChapters.size()-localChapters.size();
						int startnum = localChapters.size();
						for(int j=0;j<neednum;j++){
							ChapterItem padded = new ChapterItem();
							// Without a local catalogue the first chapter pads from a blank one of this book.
							ChapterItem firstLocal = localChapters.isEmpty() ? new ChapterItem() : localChapters.get(0);
							padded.id = startnum+j;
							padded.extra = firstLocal.extra;
							padded.chapterId = firstLocal.chapterId+padded.id;
							padded.bookName = firstLocal.bookName;
							padded.bookId = localChapters.isEmpty() ? book.bookId : firstLocal.bookId;
							
							localChapters.add(padded);
						}	
					}
					
					ChapterItem localChapter = new ChapterItem();	//内存缓存章节
					ChapterItem serverChapter = new ChapterItem();	//在线获取章节
					
					// Alignment pairs items by index and leaves both lists with the smaller count:
					// each server item takes the local bookId and each local item takes the server
					// chapterId; 100 local and 80 server leave 80 in each.
					if(localChapters.size()>serverChapters.size()){//如果内存目录的章节数大于在线目录的章节数
						listTemp.clear();
						for(int i=0;i<serverChapters.size();i++){
							serverChapter = serverChapters.get(i);							
							localChapter = localChapters.get(i);//获取对应的内存目录章节	
							serverChapter.bookId = localChapter.bookId;
							localChapter.chapterId = serverChapter.chapterId;
							listTemp.add(localChapter);
						}	
						
						localChapters.clear();
						localChapters.addAll(listTemp);
						
					
					}else{//内存目录的章节数小于等于在线目录的章节数
						listTemp.clear();
						listTemp2.clear();
						for(int i=0;i<localChapters.size();i++){
							serverChapter = serverChapters.get(i);								
							localChapter = localChapters.get(i);// localChapters本地章节内存
							serverChapter.bookId = localChapter.bookId;
							listTemp.add(serverChapter);
							
							localChapter.chapterId = serverChapter.chapterId;		//写入本地内存目录
							listTemp2.add(localChapter);
						}							
						serverChapters.clear();
						serverChapters.addAll(listTemp);
						localChapters.clear();
						localChapters.addAll(listTemp2);
					}
									
					AppManager.getLocalCatalog(bookId).setChapters(localChapters);			//设置内存章节目录列表
					AppManager.getOnlineCatalog(bookId).setChapters(serverChapters);	//设置在线章节目录列表
				}
				Logger.log("后续章节加载完","调用阅读界面的更新目录22222222222222");
				AppManager.getNotifier().notifyReader(327686);
				Logger.log("后续章节加载完调用目录的","CallBackMsg.CHAPTER_CACHEALL_START_COMPARE跟新目录");
				AppManager.getNotifier().notifyCatalog(327687);
			}else{
				// With no online catalog yet, the first 100 mapped chapters are fetched and
				// aligned by the same index rules, without padding.
				Logger.log("有映射initChapterList", "开始下载头100条，映射的bid："+hcbId);
				
				serverChapters = fetchChapters(context,hcbId, false);		//在线获取下来的目录
								
				localChapters = loadChapters(context);//添加网络获取的目录
				
				ChapterItem localChapter = new ChapterItem();	//内存缓存
				ChapterItem serverChapter = new ChapterItem();	//在线获取

				if(localChapters.size()>serverChapters.size()){
					listTemp.clear();
					for(int i=0;i<serverChapters.size();i++){
						serverChapter = serverChapters.get(i);							
						localChapter = localChapters.get(i);//获取对应的内存目录章节	
						serverChapter.bookId = localChapter.bookId;
						localChapter.chapterId = serverChapter.chapterId;
						listTemp.add(localChapter);
					}	
					
					localChapters.clear();
					localChapters.addAll(listTemp);
				}else{
					listTemp.clear();
					listTemp2.clear();
					for(int i=0;i<localChapters.size();i++){
						serverChapter = serverChapters.get(i);								
						localChapter = localChapters.get(i);// localChapters本地章节内存
						serverChapter.bookId = localChapter.bookId;
						listTemp.add(serverChapter);
						
						localChapter.chapterId = serverChapter.chapterId;		//写入本地内存目录
						listTemp2.add(localChapter);
					}							
					serverChapters.clear();
					serverChapters.addAll(listTemp);
					localChapters.clear();
					localChapters.addAll(listTemp2);
				}
				
				AppManager.getLocalCatalog(bookId).setChapters(localChapters);
				AppManager.getOnlineCatalog(bookId).setChapters(serverChapters);
				
				// The first-load path sends a different pair of notification codes than the update
				// path, then returns.
				AppManager.getNotifier().notifyReader(327683);			
				Logger.log("有映射时加载了头100章————————", "进入阅读；；；；");
				AppManager.getNotifier().notifyCatalog(327688);
				return ;
			}
		}else{		//无映射
			// Without a mapping only the local catalog is loaded; a cache is extended only when
			// the book has more chapters than it holds, and the update codes are sent either way.
			if(AppManager.hasLocalCatalog(bookId)){
				Logger.log("本地有缓存", "~~~~~~开始下载后续章节~~~~~");
				if(book.totalCount > AppManager.getLocalCatalog(bookId).getChapterCount()){		//如果本地目录章节数小于书籍章节数
					localChapters = loadChapters(context);//添加网络获取的目录			
					AppManager.getLocalCatalog(bookId).setChapters(localChapters);
				}
				AppManager.getNotifier().notifyReader(327686);
				AppManager.getNotifier().notifyCatalog(327687);
			}else{//直接无缓存下载
				// With no cache the first 100 chapters are loaded and the first-load codes are
				// sent.
				localChapters = loadChapters(context);//添加网络获取的目录			
				AppManager.getLocalCatalog(bookId).setChapters(localChapters);
				
				AppManager.getNotifier().notifyReader(327683);
				Logger.log("加载了头100章————————", "进入阅读；；；；");
				AppManager.getNotifier().notifyCatalog(327688);
				return ;
			}
		}
	}
}
