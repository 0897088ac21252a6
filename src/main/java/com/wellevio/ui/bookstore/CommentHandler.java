package com.wellevio.ui.bookstore;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Updates the comment screen after more comments have loaded.
 */
class CommentHandler extends Handler {
     final BookDetailpinglun commentActivity;
     
     CommentHandler(BookDetailpinglun commentActivity){
    	 this.commentActivity=commentActivity;
     }
	@Override
	public void handleMessage(Message itemMessage) {
		switch (itemMessage.what) {
		// more comments have been loaded
		case 458753:
			// Adds the page on the UI thread, hides both the progress indicator and the footer
			// loading view, then redraws the list.
			commentActivity.hideProgress();
			commentActivity.comments.addAll((java.util.List) itemMessage.obj);
			commentActivity.commentAdapter.notifyDataSetChanged();
			commentActivity.loadingView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
}
