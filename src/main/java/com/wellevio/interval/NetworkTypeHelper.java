package com.wellevio.interval;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on: 0 Wi-Fi, 1 mobile wap, 2 mobile net, -1 none. */
public class NetworkTypeHelper {

	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service or no active network both count as none, -1.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 0;
		}
		String apn = info.getExtraInfo();
		// An APN name containing "wap", in any case, gives 1. A missing name gives 2.
		return apn != null && apn.toLowerCase().contains("wap") ? 1 : 2;
	}
}
