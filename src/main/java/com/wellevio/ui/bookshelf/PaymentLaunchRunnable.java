/*
 * Posted by ChapterFetchTask when a chapter needs buying and neither confirmation nor the auto-buy
 * checkbox is set. It marks the activity as paying, hides progress and opens PaymentActivity with
 * the order info as chargeInfo and request code 131093.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;

class PaymentLaunchRunnable
  implements Runnable
{
  final ChapterFetchTask task;
  final com.wellevio.model.ChapterItem chapter;
  final String chargeInfo;

  PaymentLaunchRunnable(ChapterFetchTask task, com.wellevio.model.ChapterItem ch, String info)
  {
    this.task = task;
    this.chapter = ch;
    this.chargeInfo = info;
  }

  @Override
  public void run() {
    String title = this.chapter.title;
    this.task.owner.activity2.paying = true;
    this.task.owner.activity2.hideLoading();
    Intent intent = new Intent(this.task.owner.activity2, PaymentActivity.class);
    intent.putExtra("chargeInfo", this.chargeInfo);
    this.task.owner.activity2.startActivityForResult(intent, 131093);
  }
}
