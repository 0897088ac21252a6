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

/**
 * Reads a local txt book by memory-mapping the whole file and slicing chapters from it by byte
 * offset and length.
 */
class TxtPageLoader extends ReadingController {
	final OnlineReadingActivity activity3;
	/**
	 * Default charset, replaced by detection in startLoading; utf-8 is used when detection returns
	 * null.
	 */
	String encoding = "GBK";
	ArrayList chapters = new ArrayList();
	private RandomAccessFile file;
	MappedByteBuffer buffer;
	private int fileLength;

	public TxtPageLoader(OnlineReadingActivity instance2) {
		super(instance2);
		activity3 = instance2;
	}

	/** 加载目录信息 */
	private void loadChapterList() {
		String bookPath = AppManager.getFileStorage().getContentsPath(activity3.book.bookId);
		File f = new File(bookPath);
		File bookFile = new File(activity3.book.filePath);
		// The cached table of contents is reused only when the book file's modification time still
		// equals the stored one; otherwise chapters are searched again.
		if (f.exists()&& activity3.book.lastModified==bookFile.lastModified()) {
			Logger.debug("TxtBook", "读取本地目录缓存...");
			ChapterListLoadTask task = new ChapterListLoadTask(this,"contentTask"+ activity3.book.bookId, f);
			AppManager.getTaskManager().getNetworkExecutor().addTask(task);
		} else {
			Logger.debug("TxtBook", "正在搜索目录信息...");
			ContentCheckTask checkTask = new ContentCheckTask("checkContent"
					, activity3.book.filePath);
			activity3.showLoading(checkTask.getName(), "正在搜索目录信息...");
			AppManager.getTaskManager().getNetworkExecutor().addTask(checkTask);
		}
	}

	/** 开始加载txt */
	@Override
	public void startLoading() {
		String fileName =activity3.book.filePath;
		try {
			 encoding = FileUtils.detectFileEncoding(fileName);
	            if (encoding == null) {
	                encoding = "utf-8";
	            }
			File openFile = new File(fileName);
			long len = openFile.length();
			// Offsets are handled as int, so files over 2 GB are not supported.
			fileLength = (int) len;
			file = new RandomAccessFile(openFile, "r");

			/** 将文件完整映射到内存中 */
			buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, len);

			loadChapterList();
		} catch (Exception e) {
			e.printStackTrace();
			activity3.setResult(131078);
			activity3.finish();
		}
	}

	/** 加载章节信息 */
	@Override
	public void dispatch(int index, LoadAction result) {
		ChapterReadTask task = new ChapterReadTask(this,"readCh" + index,index,result);
		// Only foreground loads show the loading indicator; prefetches run silently.
		if (result.value < LoadAction.CACHE_PREV.value) {
			activity3.showLoading(task.getName(), "正在搜索目录信息...");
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
		int v = activity3.pageView.getPage(PagePosition.current).getPosition();
		 activity3.book.lastPosition=v;
		 // Stores the current time as lastModified.
		 activity3.book.lastReadTime=System.currentTimeMillis();
		AppManager.getBookDb().updateReadProgress(activity3.book.bookId, activity3.book.lastChapterPos, activity3.book.lastPosition);
		AppManager.removeBook(activity3.book.bookId);
		activity3.finish();
	}

	@Override
	public int getChapterIndex() {
		return activity3.book.lastChapterPos;
	}

	/** 返回当前章节标题 */
	@Override
	public String getChapterUrl() {
		// Returns an empty string when there are no chapters or the saved index is past the end.
		if (chapters.size() == 0 || activity3.book.lastChapterPos >= chapters.size())
			return "";
		return ((ChapterInfo) chapters.get(activity3.book.lastChapterPos)).title;
	}

	/** 打开目录页 */
	@Override
	public void release() {
		final Intent intent1 = new Intent(activity3, OnlineContentsActivity.class);
		intent1.putExtra("BookItem",activity3.book);
		intent1.putExtra("contentsList", chapters);
		activity3.startActivityForResult(intent1, 131080);
	}

}
