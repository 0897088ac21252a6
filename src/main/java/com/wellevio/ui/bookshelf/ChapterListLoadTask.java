/*
 * Background task that deserializes a cached chapter list from a file into the loader's chapters
 * field, then sends message 196608 to the activity's handler. Any failure, such as a missing file
 * or a class mismatch, clears the list and finishes the activity with result 2097169.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.task.BaseTask;
import com.wellevio.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/** 读缓存任务 */
class ChapterListLoadTask extends BaseTask {
	final TxtPageLoader owner;
	private File cacheFile;

	public ChapterListLoadTask(TxtPageLoader owner, String id, File cacheFile) {
		super(id);
		this.owner=owner;
		this.cacheFile = cacheFile;
	}

	@Override
	protected void execute() {
		try (FileInputStream file_in = new FileInputStream(cacheFile);
				ObjectInputStream object_in = new ObjectInputStream(file_in)) {
			owner.chapters = (ArrayList) object_in.readObject();
			Logger.debug("TxtBook","txt章节信息读取完成, size:"+owner.chapters.size());
			object_in.close();
			file_in.close();
			owner.activity.handler.sendEmptyMessage(196608);
		} catch (Exception e1) {
			e1.printStackTrace();
			Logger.debug("TxtBook","没有获取到章节信息");
			owner.chapters=null;
			owner.activity.setResult(2097169);
			owner.activity.finish();
		}
	}
}
