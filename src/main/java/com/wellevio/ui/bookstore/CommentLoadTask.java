package com.wellevio.ui.bookstore;

import com.book.sdk.BookApi;
import com.wellevio.task.BaseTask;
import java.util.List;

/**
 * Loads the next page of comments for the screen it holds and appends them to its list.
 */
public class CommentLoadTask extends BaseTask {
    final BookDetailpinglun   bookDetailComments;

	  public CommentLoadTask(BookDetailpinglun bookDetailComments, String name)
	  {
	    super(name);
	    this.bookDetailComments = bookDetailComments;
	  }

	  @Override
	  protected void execute() {
		    // The page number is advanced before the request, so after the call it names the page
		    // just fetched.
		    this.bookDetailComments.page = (1 + this.bookDetailComments.page);
		    
		    this.bookDetailComments.pageResult = BookApi.getCommentPage(this.bookDetailComments.bookId, this.bookDetailComments.page);
		    List pageComments = this.bookDetailComments.pageResult.getComments();
		    // The refresh is posted before loadMoreState is cleared, so the handler may still see
		    // more pages as available on the last page; the handler appends the page to the list.
		    this.bookDetailComments.handler.obtainMessage(458753, pageComments).sendToTarget();

		    // a page shorter than 10 entries is the last one
		    if (pageComments.size() < 10)
		    {
		    	this.bookDetailComments.loadMoreState = 0;
		    }
		  }	
	
	
	
	
}
