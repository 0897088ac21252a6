/*
 * Process-wide settings and storage directories shared by the SDK, held in mutable static fields.
 */
package com.torberio.fontsdk;

import com.torberio.fontsdk.util.StorageUtil;

public class FontConfig
{
  public static int networkType = -1;
  public static int connectTimeout = 30000;
  public static int readTimeout = 30000;
  public static int bufferSize = 8192;

  public static String rootDir = StorageUtil.findWritableStoragePath() + "/yiziyun/";
  public static String fontDir = StorageUtil.findWritableStoragePath() + "/font/";

  /**
   * Derived once from rootDir when the class loads, so a later change to rootDir, as through
   * FontSdk.setRootDir, leaves this, appDir and cloudDir unchanged.
   */
  public static String cacheDir = rootDir + "cache/";

  public static String appDir = rootDir + "/app/";

  public static String cloudDir = rootDir + "/cloud/";

  public static String fontDownloadDir = StorageUtil.findWritableStoragePath() + "/font/";

  public static String cloudCacheFileName = "cloud_cache";

  public static String deviceIdKey = "deviceid";
}
