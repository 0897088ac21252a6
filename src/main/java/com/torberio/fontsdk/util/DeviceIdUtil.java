package com.torberio.fontsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.torberio.fontsdk.FontConfig;

/**
 * 设备id，用于日志
 */
public class DeviceIdUtil {
    /**
     * 获取设备id：先读保存的值，没有时取手机的设备号并保存
     * @param context 上下文
     * @return 设备id，取不到时为null
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fontsdk", Context.MODE_PRIVATE);
        String deviceId = preferences.getString(FontConfig.deviceIdKey, null);
        // A null id is not stored, so each later call asks the telephony service again.
        if (deviceId == null) {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the READ_PHONE_STATE permission, Android throws SecurityException here.
            deviceId = phoneManager.getDeviceId();
            if (deviceId != null) {
                preferences.edit().putString(FontConfig.deviceIdKey, deviceId).commit();
            }
        }
        return deviceId;
    }
}
