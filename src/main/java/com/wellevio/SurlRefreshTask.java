/*
 * Runnable that has AppManager prepare its surls, then sends a request using the shared surlList
 * and surlNum.
 */
package com.wellevio;

class SurlRefreshTask implements Runnable {
    final SurlResponseListener listener;

    SurlRefreshTask(SurlResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppManager.prepareSurls();
        AppManager.sendSurlRequest(AppManager.surlList, AppManager.surlNum);
    }
}
