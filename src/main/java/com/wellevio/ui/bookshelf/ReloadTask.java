/*
 * Background task that reloads the user's books, then sends message 262177 to the fragment's
 * handler so the follow-up runs on the handler's thread.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.task.BaseTask;

/** 重新加载书籍任务 */
class ReloadTask extends BaseTask {
	final BookshelfFragment owner;

	public ReloadTask(BookshelfFragment owner, String id) {
		super(id);
		this.owner=owner;
	}

	protected void execute() {
		AppManager.loadUserBooks();
		owner.handler.sendMessage(owner.handler.obtainMessage(262177));
	}
}
