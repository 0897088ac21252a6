/*
 * Failure handler for the purchase POST. Its empty body leaves chapter states and progress as they
 * were.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderErrorListener
  implements Response.ErrorListener
{
  final ChapterFetchTask task;

  OrderErrorListener(ChapterFetchTask task)
  {
    this.task = task;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
  }
}
