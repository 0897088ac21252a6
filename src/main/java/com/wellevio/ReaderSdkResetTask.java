package com.wellevio;

import com.book.sdk.ReaderSdk;

/**
 * Runs the reader SDK reset off the calling thread.
 */
final class ReaderSdkResetTask implements Runnable {
    ReaderSdkResetTask() {
    }

    @Override
    public void run() {
        ReaderSdk.reset();
    }
}
