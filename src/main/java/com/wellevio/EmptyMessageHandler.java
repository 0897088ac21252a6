/*
 * Android Handler whose handleMessage is empty, so each message sent is dropped.
 */
package com.wellevio;

import android.os.Handler;
import android.os.Message;

final class EmptyMessageHandler extends Handler {
    EmptyMessageHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
