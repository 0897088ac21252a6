/*
 * Posted to the UI thread by FastLoginCallback.onStart. It hides progress and shows the fast-login
 * notice text to the reader.
 */
package com.wellevio.ui.bookshelf;

class ShowLoginNoticeRunnable
  implements Runnable
{
  final FastLoginCallback owner;

  ShowLoginNoticeRunnable(FastLoginCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.task.owner.activity2.hideLoading();
    this.owner.task.owner.activity2.showNotice("为了让您能看到更多更好的作品，系统将会向移动运营商发送一条免费短信进行快速登录，精彩内容在召唤。如有手机助手提示是否允许发送，请选择允许!");
  }
}
