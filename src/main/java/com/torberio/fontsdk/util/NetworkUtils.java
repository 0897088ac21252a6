package com.torberio.fontsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torberio.fontsdk.FontConfig;

/**
 * 网络状态
 */
public class NetworkUtils {
    /**
     * 获取当前网络类型，并保存到FontConfig.defaultType供http请求使用
     * @param context 上下文
     * @return -1:无网络 1:wifi 2:移动网络直连 3:wap网络(cmwap/uniwap/3gwap) 4:ctwap，3和4需走系统代理
     */
    public static int getNetworkType(Context context) {
        int type = -1;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The APN name. When it is null the network counts as direct mobile (2).
                String apn = info.getExtraInfo();
                if (apn != null) {
                    apn = apn.toLowerCase();
                }
                // ctwap is checked first because it also contains "wap".
                if (apn != null && apn.contains("ctwap")) {
                    type = 4;
                } else if (apn != null && apn.contains("wap")) {
                    type = 3;
                } else {
                    type = 2;
                }
            } else {
                // Other connected network types count as 2.
                type = 2;
            }
        }
        // Stored even when -1, so losing the connection overwrites the previous type.
        FontConfig.networkType = type;
        return type;
    }
}
