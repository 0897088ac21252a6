/*
 * Dialog callback: the positive button reruns the controller's startLoading, and the negative one
 * finishes the reading activity.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.view.DialogCallback;

class CatalogRetryCallback
  implements DialogCallback
{
  final ReadingChapterController owner;

  CatalogRetryCallback(ReadingChapterController owner)
  {
    this.owner = owner;
  }

  @Override
  public void onPositive()
  {
    this.owner.startLoading();
  }

  @Override
  public void onNegative()
  {
    this.owner.activity2.finish();
  }
}
