/*
 * Relays the callbacks of the DownloadManager login that ReadingChapterController starts at
 * chapter position 17. Each callback becomes a Message on the reading activity's handler, which
 * reacts on that handler's thread. onStart posts code 262168 with no payload, while onError,
 * onSuccess and onFinish each post code 393219 carrying a text. Resources.getText with a default
 * returns the literal fallback when the string resource cannot be found.
 */
package com.wellevio.ui.bookshelf;

import com.b.a.order.ParseResult;
import com.wellevio.DownloadListener;
import com.wellevio.StringIds;

class LoginResultHandler implements DownloadListener {
    final ReadingChapterController owner;

    LoginResultHandler(ReadingChapterController owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.activity2.handler.sendMessage(owner.activity2.handler.obtainMessage(
                262168));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        owner.activity2.handler.sendMessage(owner.activity2.handler.obtainMessage(
                393219,
                owner.activity2.getResources().getText(StringIds.boyi_readbook_login_fail, "login fail")));
    }

    @Override
    public void onSuccess(ParseResult results) {
        owner.activity2.handler.sendMessage(owner.activity2.handler.obtainMessage(
                393219,
                owner.activity2.getResources().getText(StringIds.boyi_readbook_login_success, "login success")));
    }

    @Override
    public void onFinish() {
        // onFinish posts the failure text, the same payload that onError sends.
        owner.activity2.handler.sendMessage(owner.activity2.handler.obtainMessage(
                393219,
                owner.activity2.getResources().getText(StringIds.boyi_readbook_login_fail, "login fail")));
    }
}
