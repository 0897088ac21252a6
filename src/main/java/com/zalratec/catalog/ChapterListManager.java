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
	private static BookInfo config = null;
	private static String bookId = "";
	private static boolean initialized = false;

	private ChapterListManager(){}
	
	public static ChapterListManager getInstance(BookInfo bookInfo){
		if(instance == null){
			instance = new ChapterListManager();
			config = bookInfo;
		}
		if(config.bookId!=bookInfo.bookId){
			instance = new ChapterListManager();
			config = bookInfo;
		}
		bookId = config.bookId;
		if(config.bookId.endsWith("-s")){
			 config.bookId=config.bookId.substring(0,config.bookId.length()-2);
		}
		
		return instance;
	}
	
	/**
	 * 加载本地和在线的目录
	 * */
	public ArrayList<ChapterItem> loadChapters(Context context){
		ArrayList<ChapterItem> lists = new ArrayList<ChapterItem>();
		List<ChapterItem> cpts = null ;
		
		if(AppManager.hasLocalCatalog(bookId)){
			lists = AppManager.getLocalCatalog(bookId).getChapters();
			if(NetworkUtils.isNetworkAvailable(context))
				cpts = ChapterUtils.loadCatalog(context, config.bookId, lists.size(), (int)config.totalCount);//在线加载后续章节
		}else{
			if(NetworkUtils.isNetworkAvailable(context))
				cpts = ChapterUtils.loadCatalog(context, config.bookId, 0, 99);//在线加载100章，0开始，99结束
		}
		
		
		if(cpts!=null){
			if(lists.size() == 0 || cpts.size()<lists.size()){
				lists.addAll(cpts);
			}else{
				if(!cpts.get(0).chapterId.equals(lists.get(0).chapterId)){
					lists.addAll(cpts);
				}
			}
		}
		
		return lists;
	}
	
	
	
	public ArrayList<ChapterItem> fetchChapters(Context context,String hcbId,boolean autoLoad){
		ArrayList<ChapterItem> lists = new ArrayList<ChapterItem>();
		List<ChapterItem> cpts = null ;
		
		lists.clear();
		if(autoLoad){
			lists = AppManager.getOnlineCatalog(config.bookId).getChapters();
			if(NetworkUtils.isNetworkAvailable(context))
				cpts = ChapterUtils.loadMappedCatalog(hcbId, lists.size(), 0);//在线加载后续章节
		}else{
			if(NetworkUtils.isNetworkAvailable(context))
				cpts = ChapterUtils.loadMappedCatalog(hcbId, 0, 100);//在线加载头100章
		}

		if(cpts!=null){
			if(lists.size() == 0 || cpts.size()<lists.size()){
				lists.addAll(cpts);
			}else{
				if(!cpts.get(0).chapterId.equals(lists.get(0).chapterId)){
					lists.addAll(cpts);
				}
			}
		}
		
		return lists;
	}
	
	public void clearCache(){
		if(AppManager.hasOnlineCatalog(config.bookId)){		//如果该id对应的书籍有本地目录，将文件夹删除，然后将该id从列表中剔除
			File file = new File(AppManager.getFileStorage().getBookPath(config.bookId));
			if(file.exists()){		
				FileUtils.deleteRecursively(file);
			}
			AppManager.removeBook(config.bookId);
		}
	}
	
	/**
	 * 向服务器请求100章的目录，有map的时候
	 * */
	public void loadChapterList(Context context,boolean isAutoLoad,String hcbId){
		
		ArrayList<ChapterItem> cItemList_ = new ArrayList<ChapterItem>();//内存
		ArrayList<ChapterItem> cItemList_Server = new ArrayList<ChapterItem>();//在线
		
		ArrayList<ChapterItem> listTemp = new ArrayList<ChapterItem>();	//合并后的目录
		ArrayList<ChapterItem> listTemp2 = new ArrayList<ChapterItem>();	//合并后的内存目录
		
		cItemList_.clear();
		cItemList_Server.clear();
		
		if(isAutoLoad){
			if(AppManager.hasOnlineCatalog(bookId)){
				Logger.log("获取目录函数", "映射的id----------------"+hcbId);
				if(config.totalCount > AppManager.getOnlineCatalog(bookId).getChapterCount()){	//在线目录的章节数小于书籍章节数时更新目录
					cItemList_Server = fetchChapters(context,hcbId, true);		//获取联网到的目录
					cItemList_ = loadChapters(context);//获取本地目录
					
					if(cItemList_.size()<cItemList_Server.size()){		//如果本地目录的章节数小于在线获取的章节
						int neednum = cItemList_Server.size()-cItemList_.size();
						int startnum = cItemList_.size();
						for(int j=0;j<neednum;j++){
							ChapterItem cItem1 = new ChapterItem();
							// Without a local catalogue the first chapter pads from a blank one of this book.
							ChapterItem cItem_local0 = cItemList_.isEmpty() ? new ChapterItem() : cItemList_.get(0);
							cItem1.id = startnum+j;
							cItem1.extra = cItem_local0.extra;
							cItem1.chapterId = cItem_local0.chapterId+cItem1.id;
							cItem1.bookName = cItem_local0.bookName;
							cItem1.bookId = cItemList_.isEmpty() ? config.bookId : cItem_local0.bookId;
							
							cItemList_.add(cItem1);
						}	
					}
					
					ChapterItem cItem_local = new ChapterItem();	//内存缓存章节
					ChapterItem cItem_Server = new ChapterItem();	//在线获取章节
					
					if(cItemList_.size()>cItemList_Server.size()){//如果内存目录的章节数大于在线目录的章节数
						listTemp.clear();
						for(int i=0;i<cItemList_Server.size();i++){
							cItem_Server = cItemList_Server.get(i);							
							cItem_local = cItemList_.get(i);//获取对应的内存目录章节	
							cItem_Server.bookId = cItem_local.bookId;
							cItem_local.chapterId = cItem_Server.chapterId;
							listTemp.add(cItem_local);
						}	
						
						cItemList_.clear();
						cItemList_.addAll(listTemp);
						
					
					}else{//内存目录的章节数小于等于在线目录的章节数
						listTemp.clear();
						listTemp2.clear();
						for(int i=0;i<cItemList_.size();i++){
							cItem_Server = cItemList_Server.get(i);								
							cItem_local = cItemList_.get(i);// cItemList_本地章节内存
							cItem_Server.bookId = cItem_local.bookId;
							listTemp.add(cItem_Server);
							
							cItem_local.chapterId = cItem_Server.chapterId;		//写入本地内存目录
							listTemp2.add(cItem_local);
						}							
						cItemList_Server.clear();
						cItemList_Server.addAll(listTemp);
						cItemList_.clear();
						cItemList_.addAll(listTemp2);
					}
									
					AppManager.getLocalCatalog(bookId).setChapters(cItemList_);			//设置内存章节目录列表
					AppManager.getOnlineCatalog(bookId).setChapters(cItemList_Server);	//设置在线章节目录列表
				}
				Logger.log("后续章节加载完","调用阅读界面的更新目录22222222222222");
				AppManager.getNotifier().notifyReader(327686);
				Logger.log("后续章节加载完调用目录的","CallBackMsg.CHAPTER_CACHEALL_START_COMPARE跟新目录");
				AppManager.getNotifier().notifyCatalog(327687);
			}else{
				Logger.log("有映射initChapterList", "开始下载头100条，映射的bid："+hcbId);
				
				cItemList_Server = fetchChapters(context,hcbId, false);		//在线获取下来的目录
								
				cItemList_ = loadChapters(context);//添加网络获取的目录
				
				ChapterItem cItem_local = new ChapterItem();	//内存缓存
				ChapterItem cItem_Server = new ChapterItem();	//在线获取

				if(cItemList_.size()>cItemList_Server.size()){
					listTemp.clear();
					for(int i=0;i<cItemList_Server.size();i++){
						cItem_Server = cItemList_Server.get(i);							
						cItem_local = cItemList_.get(i);//获取对应的内存目录章节	
						cItem_Server.bookId = cItem_local.bookId;
						cItem_local.chapterId = cItem_Server.chapterId;
						listTemp.add(cItem_local);
					}	
					
					cItemList_.clear();
					cItemList_.addAll(listTemp);
				}else{
					listTemp.clear();
					listTemp2.clear();
					for(int i=0;i<cItemList_.size();i++){
						cItem_Server = cItemList_Server.get(i);								
						cItem_local = cItemList_.get(i);// cItemList_本地章节内存
						cItem_Server.bookId = cItem_local.bookId;
						listTemp.add(cItem_Server);
						
						cItem_local.chapterId = cItem_Server.chapterId;		//写入本地内存目录
						listTemp2.add(cItem_local);
					}							
					cItemList_Server.clear();
					cItemList_Server.addAll(listTemp);
					cItemList_.clear();
					cItemList_.addAll(listTemp2);
				}
				
				AppManager.getLocalCatalog(bookId).setChapters(cItemList_);
				AppManager.getOnlineCatalog(bookId).setChapters(cItemList_Server);
				
				AppManager.getNotifier().notifyReader(327683);			
				Logger.log("有映射时加载了头100章————————", "进入阅读；；；；");
				AppManager.getNotifier().notifyCatalog(327688);
				return ;
			}
		}else{		//无映射
			if(AppManager.hasLocalCatalog(bookId)){
				Logger.log("本地有缓存", "~~~~~~开始下载后续章节~~~~~");
				if(config.totalCount > AppManager.getLocalCatalog(bookId).getChapterCount()){		//如果本地目录章节数小于书籍章节数
					cItemList_ = loadChapters(context);//添加网络获取的目录			
					AppManager.getLocalCatalog(bookId).setChapters(cItemList_);
				}
				AppManager.getNotifier().notifyReader(327686);
				AppManager.getNotifier().notifyCatalog(327687);
			}else{//直接无缓存下载
				cItemList_ = loadChapters(context);//添加网络获取的目录			
				AppManager.getLocalCatalog(bookId).setChapters(cItemList_);
				
				AppManager.getNotifier().notifyReader(327683);
				Logger.log("加载了头100章————————", "进入阅读；；；；");
				AppManager.getNotifier().notifyCatalog(327688);
				return ;
			}
		}
	}
}
