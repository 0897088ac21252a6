/*
 * Runs search-screen updates on the handler's thread, keyed by message code. The switch applies
 * the per-code change: toasts, adapter refresh or rebuild, recommendation group swap, or
 * restarting the search task. A second step then sets which layouts show or queues a hot-book
 * load. Every message ends by refreshing the activity's views and hiding the progress bar.
 */
package com.wellevio.ui.bookstore;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.wellevio.AppManager;
import com.wellevio.util.Logger;

class LocalSearchHandler extends Handler {

	final LocalSearchActivity searchActivity;

	LocalSearchHandler(LocalSearchActivity searchActivity){
		this.searchActivity = searchActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			this.searchActivity.showToast("网络异常，请稍候搜索...", Toast.LENGTH_LONG);

			break;
		case 1:
			Logger.debug("LocalSearchActivity--REQUEST_SUSSESS", "----搜索完成");
			
			this.searchActivity.searchResultAdapter.notifyDataSetChanged();
			break;
		case 2:
			// The "not found" toast appears only when the result list is empty.
			if (this.searchActivity.searchResults.size() == 0) {
				this.searchActivity.showToast("未找到该相关内容的书籍", Toast.LENGTH_LONG);
			}

			break;
		case 3:
			// Builds a fresh adapter over searchResults and attaches it, then clears the loading
			// state.
			this.searchActivity.searchResultAdapter = new SearchResultAdapter(this.searchActivity, this.searchActivity.searchResults);
			this.searchActivity.searchResultList.setAdapter(this.searchActivity.searchResultAdapter);
			this.searchActivity.searchResultAdapter.notifyDataSetChanged();
			this.searchActivity.showLoading(false);
			
			break;
		case 4:

			this.searchActivity.tipView.setVisibility(View.GONE);
			this.searchActivity.tipLayout.setVisibility(View.GONE);
			break;
		case 5:
			// Picks one of three title groups; any other index leaves currentRecommend as it was.
			switch (this.searchActivity.getRecommendIndex()) {
			case 1:
				this.searchActivity.currentRecommend = this.searchActivity.firstGroupTitles;
				break;
			case 2:
				this.searchActivity.currentRecommend = this.searchActivity.secondGroupTitles;
				break;
			case 3:
				this.searchActivity.currentRecommend = this.searchActivity.thirdGroupTitles;
				break;
			}
			
			this.searchActivity.keywordPool.clear();
			this.searchActivity.showRecommend(this.searchActivity.currentRecommend);
			this.searchActivity.setRecommendLoading(false);
			break;
		case 6:
			this.searchActivity.loadMoreView.setVisibility(View.GONE);
			break;
		case 7:
			if (this.searchActivity.searchResults.size() > 0) {
				this.searchActivity.showToast("没有更多内容", Toast.LENGTH_LONG);
			}
			break;
			
		case 8:
			// Cancels the task by its shared name before queueing a new one for the current
			// pageIndex.
			AppManager.getTaskManager().cancelTask("search_book_task");
			this.searchActivity.searchTask = new LocalSearchTask(this.searchActivity, "search_book_task",this.searchActivity.pageIndex);
			AppManager.getTaskManager().addTask(this.searchActivity.searchTask);
			
			break;
		default:
			break;
		}

		// Codes 1 and 7 reveal results, and 4 hides loading. Codes 5 and 6 queue a hot-book load.
		// All other codes show the empty layout.
		if ((msg.what == 1) || (msg.what == 7)) {
			this.searchActivity.emptyLayout.setVisibility(View.GONE);
			this.searchActivity.resultLayout.setVisibility(View.VISIBLE);
			this.searchActivity.resultPanel.setVisibility(View.VISIBLE);
		} else if (msg.what == 4) {
			this.searchActivity.showLoading(false);
		} else if ((msg.what == 5) || (msg.what == 6)) 
		{
			// The URL is the configured base followed by "/qdid/" with the channel meta value,
			// then "/yysid/" with the operator id and a trailing slash.
			String str = AppManager.getConfig().getValue("urlSearchRecommend") + "/qdid/" + AppManager.getMetaValue(this.searchActivity.getApplicationContext(), "channel_num") + "/yysid/" + AppManager.getOperatorId() + "/";
			HotBookLoadTask hotBookLoadTask = new HotBookLoadTask(this.searchActivity, str);
			AppManager.getTaskManager().addTask(hotBookLoadTask);			
		} else {
			this.searchActivity.emptyLayout.setVisibility(View.VISIBLE);
			this.searchActivity.resultLayout.setVisibility(View.GONE);
		}
		
		// Runs for every code, including unknown ones.
		this.searchActivity.refreshViews();
		this.searchActivity.progressBar.setVisibility(View.GONE);
	}
	
}
