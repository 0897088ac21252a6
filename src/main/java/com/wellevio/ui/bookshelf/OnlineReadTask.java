/*
 * Background task that hands chapter text it was given to the reading activity and marks the
 * chapter loaded. Only actions below CACHE_PREV call back and hide the loading view; other actions
 * only set the state.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.model.ChapterItem;
import com.wellevio.model.ChapterLoadState;
import com.wellevio.task.BaseTask;
import com.wellevio.util.Logger;

/** 内容加载任务 */
class OnlineReadTask extends BaseTask {
	final ReadingChapterController owner;
	private String text;
	private LoadAction action;
	private int index;

	public OnlineReadTask(ReadingChapterController owner, String id,String text,int index,LoadAction action) {
		super(id);
		this.owner=owner;
		this.text=text;
		this.action=action;
		this.index=index;
	}

	@Override
	protected void execute() {

		ChapterItem chapter;
		// The second list is used when it holds the index, its last entry too; otherwise the main
		// list is used.
		if(owner.activity2.xnContentsList.size()>index&&owner.activity2.isXnBook){
			chapter=owner.activity2.xnContentsList.get(index);
		}else{
			chapter=owner.activity2.chapterList.get(index);
		}

		if (action.value < LoadAction.CACHE_PREV.value) {
			Logger.debug("OnlineReadingActivity", Thread.currentThread().toString());
			owner.activity2.onChapterLoaded(chapter.title,text,index,action,OnlineReadTask.this);
			owner.activity2.hideLoading();
		}
		// The state is set on the main list's entry at this index, even when the title came from
		// the second list.
		owner.activity2.chapterList.get(index).state=ChapterLoadState.LOADED;
	}
}
