/*
 * Reading controller for local txt files. startLoading detects the encoding, maps the whole file
 * into memory and then gets the chapter list. The list comes from a serialized cache when the book
 * file's modification time matches the stored one, and from a content check task otherwise.
 * dispatch queues a task that reads one chapter from the mapped buffer by its offset and length.
 * stopLoading closes the file, saves the current page position and read time, and finishes the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;

import com.wellevio.AppManager;
import com.wellevio.library.page.PagePosition;
import com.wellevio.model.ChapterInfo;
import com.wellevio.task.ContentCheckTask;
import com.wellevio.util.FileUtils;
import com.wellevio.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

class TxtPageLoader extends ReadingController {
	String encoding = "GBK";
	/**
	 * Filled by the cache load task or by setChapters; entries are ChapterInfo items whose offset
	 * and length point into the buffer.
	 */
	ArrayList chapters = new ArrayList();
	private RandomAccessFile file;
	/**
	 * Shared with ChapterReadTask, which reads chapter bytes from it at absolute offsets.
	 */
	MappedByteBuffer buffer;
	private int fileLength;

	public TxtPageLoader(OnlineReadingActivity activity) {
		super(activity);
	}

	/** 加载目录信息 */
	private void loadChapterList() {
		String bookPath = AppManager.getFileStorage().getContentsPath(activity.book.bookId);
		File f = new File(bookPath);
		File bookFile = new File(activity.book.filePath);
		// The cache is used only when the cache file exists and the book file's modification time
		// still equals the stored one; otherwise the chapters are searched again.
		if (f.exists()&& activity.book.lastModified==bookFile.lastModified()) {
			Logger.debug("TxtBook", "读取本地目录缓存...");
			ChapterListLoadTask task = new ChapterListLoadTask(this,"contentTask"+ activity.book.bookId, f);
			AppManager.getTaskManager().getNetworkExecutor().addTask(task);
		} else {
			Logger.debug("TxtBook", "正在搜索目录信息...");
			ContentCheckTask checkTask = new ContentCheckTask("checkContent"
					, activity.book.filePath);
			activity.showLoading(checkTask.getName(), "正在搜索目录信息...");
			AppManager.getTaskManager().getNetworkExecutor().addTask(checkTask);
		}
	}

	/** 开始加载txt */
	@Override
	public void startLoading() {
		String fileName =activity.book.filePath;
		try {
			 // A null result falls back to utf-8, so the GBK default is replaced in every case.
			 encoding = FileUtils.detectFileEncoding(fileName);
	            if (encoding == null) {
	                encoding = "utf-8";
	            }
			File openFile = new File(fileName);
			long len = openFile.length();
			fileLength = (int) len;
			file = new RandomAccessFile(openFile, "r");

			/** 将文件完整映射到内存中 */
			buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, len);

			// The chapter list is loaded only after the buffer exists, since chapter reads depend
			// on it.
			loadChapterList();
		} catch (Exception e) {
			e.printStackTrace();
			activity.setResult(131078);
			activity.finish();
		}
	}

	/** 加载章节信息 */
	@Override
	public void dispatch(int index, LoadAction action) {
		ChapterReadTask task = new ChapterReadTask(this,"readCh" + index,index,action);
		// Only actions below CACHE_PREV show the loading view; ChapterReadTask hides it for the
		// same actions.
		if (action.value < LoadAction.CACHE_PREV.value) {
			activity.showLoading(task.getName(), "正在搜索目录信息...");
		}
		AppManager.getTaskManager().getNetworkExecutor().addTask(task);
	}

	/** 设置章节信息 */
	public void setChapters(ArrayList chapters) {
		this.chapters = chapters;
	}

	/** 保存信息并退出 */
	@Override
	public void stopLoading() {
		try {
			file.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The page position is read before finish, while the page view still holds the current
		// page.
		int position = activity.pageView.getPage(PagePosition.current).getPosition();
		 activity.book.lastPosition=position;
		 activity.book.lastReadTime=System.currentTimeMillis();
		AppManager.getBookDb().updateReadProgress(activity.book.bookId, activity.book.lastChapterPos, activity.book.lastPosition);
		AppManager.removeBook(activity.book.bookId);
		activity.finish();
	}

	@Override
	public int getChapterIndex() {
		return activity.book.lastChapterPos;
	}

	/** 返回当前章节标题 */
	@Override
	public String getChapterTitle() {
		// Returns an empty title while the list is still empty or the saved chapter index is past
		// its end.
		if (chapters.size() == 0 || activity.book.lastChapterPos >= chapters.size())
			return "";
		return ((ChapterInfo) chapters.get(activity.book.lastChapterPos)).title;
	}

	/** 打开目录页 */
	@Override
	public void openCatalog() {
		final Intent intent = new Intent(activity, OnlineContentsActivity.class);
		intent.putExtra("BookItem",activity.book);
		// The whole chapter list is passed in the intent, and the catalog's answer comes back
		// under request code 131080.
		intent.putExtra("contentsList", chapters);
		activity.startActivityForResult(intent, 131080);
	}

}
