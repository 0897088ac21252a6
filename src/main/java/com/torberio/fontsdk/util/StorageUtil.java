/*
 * Finds writable external storage. isExternalStorageWritable checks the standard external
 * directory. findWritableStoragePath tries that directory first, then scans the output of the
 * mount command for a writable vfat or sdcardfs mount point.
 */
package com.torberio.fontsdk.util;

import android.os.Environment;

import java.io.File;
import java.io.InputStream;

/**
 * 获取可用的存储卡
 */
public class StorageUtil {
    /**
     * 获取外存卡是否可用
     * 
     * @return true可用 false 不可用
     */
    public static boolean isExternalStorageWritable() {
        // Counts as writable only if the medium is mounted and the directory itself reports
        // canWrite.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 某些机器获取不到外存卡时需要用命令获取
     * @return 可写的存储路径，找不到时返回空字符串
     */
    public static String findWritableStoragePath() {
        String command = "mount";
        String result = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        // The fast path returns the standard directory; the mount scan runs only when that path is
        // empty or not writable.
        if (result != null && !"".equals(result)) {
            File file = new File(result);
            if (file.canWrite()) {
                return result;
            }
        }

        try {
            ProcessBuilder processBuilder = new ProcessBuilder();
            processBuilder.command(command);
            processBuilder.redirectErrorStream(true);
            Process process = processBuilder.start();
            // Output is read after the process exits and appended to result; any exception is
            // logged, and the scan uses whatever text was gathered.
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            byte[] bufferArray = new byte[1024];
            int count;
            while (-1 != (count = inputStream.read(bufferArray))) {
                result += new String(bufferArray, 0, count);
            }
            inputStream.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] resultInfos = result.split("\n");

        for (int i = 0; i < resultInfos.length; i++) {
            if (-1 != resultInfos[i].indexOf(" vfat ")
                    || -1 != resultInfos[i].indexOf(" sdcardfs ")) {
                // Splitting on single whitespace characters can yield empty tokens, hence the
                // check. For a line such as "/dev/block/vold/179:1 /mnt/sdcard vfat rw", column 1
                // is "/mnt/sdcard", the mount point.
                String[] columns = resultInfos[i].split("\\s");
                if (columns.length > 1 && !"".equals(columns[1])) {
                    File file = new File(columns[1]);
                    if (file.canWrite()) {
                        return columns[1];
                    }
                }
            }
        }
        // Returns an empty string, not null, when no candidate is writable.
        return "";
    }
}
