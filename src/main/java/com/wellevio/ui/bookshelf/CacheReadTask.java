/*
 * Background task that reads an encrypted cached chapter file, decrypts it and hands the text to
 * the reading activity unless that activity is destroyed. An empty decryption or any exception
 * marks the chapter unloaded in the local catalog, and also in the online catalog when a second
 * chapter was given. The empty case additionally queues the activity's chapter load task on the
 * network executor and returns at once. After success or an exception, actions below CACHE_PREV
 * tell the activity the cache read has finished.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.model.ChapterItem;
import com.wellevio.model.ChapterLoadState;
import com.wellevio.task.BaseTask;
import com.wellevio.util.AesCipher;
import com.wellevio.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** 读缓存任务 */
class CacheReadTask extends BaseTask {
	final ReadingChapterController owner;
	private String cachePath;
	private LoadAction action;
	private int index;
	private ChapterItem chapter;
	private ChapterItem secondChapter;

	public CacheReadTask(ReadingChapterController owner, String id, String cachePath, int index, ChapterItem chapter, ChapterItem secondChapter, LoadAction action) {
		super(id);
		this.owner=owner;
		this.cachePath = cachePath;
		this.action = action;
		this.index=index;
		this.chapter=chapter;
		this.secondChapter=secondChapter;
	}

	@Override
	protected void execute() {
		RandomAccessFile raf = null;
		try {
			long startTime = System.currentTimeMillis();
			long len = new File(cachePath).length();
			raf = new RandomAccessFile(cachePath,"r");
            // Maps the whole file read-only, then copies it one byte at a time into an array sized
            // to the file length.
            MappedByteBuffer buffer = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, len);   
            byte[] bytes = new byte[(int)len];   
            for(int j=0; j<(int)len; j++) {   
                bytes[j] = buffer.get(j);
            }
            String text= AesCipher.decrypt(bytes,"utf-8");
            raf.close();
			// No usable cached text, so the chapter is handed over to network loading instead.
			if (text==null||text.equals("")) {
				chapter.state = ChapterLoadState.UNLOAD;
				AppManager.getLocalCatalog(owner.activity2.bookId).updateLoadState(chapter.id, chapter.state);
				if(secondChapter!=null)
					AppManager.getOnlineCatalog(owner.activity2.bookId).updateLoadState(chapter.id, chapter.state);
				AppManager.getTaskManager().getNetworkExecutor().addTask(owner.activity2.chapterLoadTask);
				return;
			}
			Logger.debug("OnlineReadingActivity", "get chapter from cache file:" + chapter.title);
			Logger.debug("OnlineReadingActivity", "ReadChapterTask read used:" + (float) (System.currentTimeMillis() - startTime) / 1000 + "s");

			if (!owner.activity2.isDestroyed) {
				owner.activity2.onChapterLoaded(chapter.title,text,index,action,this);
			}
			// The LOADED state is set after the callback and is set even when the activity was
			// destroyed and got no text.
			chapter.state=ChapterLoadState.LOADED;
			if(secondChapter!=null)
				secondChapter.state=ChapterLoadState.LOADED;
		} catch (Exception e1) {
			e1.printStackTrace();
			try {
				if (raf != null)
					raf.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			AppManager.getNotifier().notifyReader(327682, index, action.value);
			chapter.state=ChapterLoadState.UNLOAD;
			AppManager.getLocalCatalog(owner.activity2.bookId).updateLoadState(chapter.id, chapter.state);
			if(secondChapter!=null)
				AppManager.getOnlineCatalog(owner.activity2.bookId).updateLoadState(chapter.id, chapter.state);
		}

		// Runs after both the success path and the exception path, but not after the empty-text
		// return above.
		if(action.value<LoadAction.CACHE_PREV.value&&!owner.activity2.isDestroyed)
			owner.activity2.onCacheReadFinished();
	}
}
