/*
 * Posted to the UI handler by ChapterFetchTask.openCharge. It logs the buy message, hides progress
 * and opens CMChargeActivity for a result with request code 131091.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;

import com.wellevio.ui.storeutil.CMChargeActivity;
import com.wellevio.util.Logger;

class CmChargeRunnable
  implements Runnable
{
  final ChapterFetchTask task;
  final String message;

  CmChargeRunnable(ChapterFetchTask task, String message)
  {
    this.task = task;
    this.message = message;
  }

  @Override
  public void run()
  {
    Logger.info("", this.message);
    this.task.owner.activity2.hideLoading();
    Intent intent = new Intent(this.task.owner.activity2, CMChargeActivity.class);
    this.task.owner.activity2.startActivityForResult(intent, 131091);
  }
}
