package com.umeng.update;

/**
 * Stand-in for the discontinued Umeng update SDK's result callback.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
