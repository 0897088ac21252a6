/*
 * Background task that slices one chapter out of the loader's memory-mapped txt file using the
 * chapter's offset and length, decodes it with the detected encoding and delivers it to the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.model.ChapterInfo;
import com.wellevio.task.BaseTask;
import com.wellevio.util.Logger;

import java.io.UnsupportedEncodingException;

/** 内容加载任务 */
class ChapterReadTask extends BaseTask {
	final TxtPageLoader owner;
	private LoadAction action;
	private int index;

	public ChapterReadTask(TxtPageLoader owner, String id,int index,LoadAction action) {
		super(id);
		this.owner=owner;
		this.action=action;
		this.index=index;
	}

	@Override
	protected void execute() {
		ChapterInfo info = (ChapterInfo) owner.chapters.get(index);
		// 读取章节内容
		int length = info.length;
		byte[] bytes = new byte[length];
		Logger.debug("TxtBook","read size:"+length);
		// Absolute gets leave the shared buffer's position untouched; with offset 1000 and length
		// 3, bytes 1000 to 1002 are copied.
		for (int i = 0; i < length; i++) {
			bytes[i] = owner.buffer.get(info.offset + i);
		}
		// 解析String
		String text;
        try {
            text = new String(bytes, owner.encoding);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // An unsupported encoding name falls back to the platform default charset.
            text=new String(bytes);
        }
            // Windows line endings become single newlines before the text reaches the page view.
            String newText = text.replaceAll("\r\n", "\n");
        if(owner.activity.isDestroyed) return;
        owner.activity.onChapterLoaded(info.title,newText,index,action,this);
        // Only actions below CACHE_PREV hide the loading view, the same actions for which dispatch
        // showed it.
        if (action.value < LoadAction.CACHE_PREV.value) {
			owner.activity.hideLoading();
		}
	}
}
