/*
 * Singleton that, once init has run, replaces the default uncaught-exception handler and keeps the
 * previous one. On a crash, uncaughtException calls handleException. That method starts a toast
 * thread, releases app resources, fills the device-info map from package info and Build fields,
 * and writes the map and stack traces to a timestamped file. init must come first: context and
 * logDir are set only there, and collectDeviceInfo needs the context.
 */
package com.wellevio;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide crash handler: tells the user, writes a log with device info and stack trace, then kills
 * the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created in the static initializer, so getInstance never returns null.
     */
    private static CrashHandler instance;
    Context context;
    /**
     * Key and value pairs written at the top of the crash log; later calls overwrite entries of
     * the same name.
     */
    private Map<String, String> deviceInfo;
    /**
     * Handler installed before init; a crash reaches it only when handleException returns false
     * and it is not null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private DateFormat dateFormat;
    /**
     * Directory the crash file is written into, joined to the file name with a slash.
     */
    private String logDir;

    private CrashHandler() {
        this.deviceInfo = new HashMap();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    static {
        instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns false only for a null throwable; otherwise it reports the crash as handled even when
     * writing the log fails.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // The toast thread starts first so it can run during the later sleep before the process
        // is killed.
        new CrashToastThread(this).start();
        ex.printStackTrace();
        AppManager.releaseResources();
        collectDeviceInfo(this.context);
        saveCrashLog(ex);
        return true;
    }

    private String saveCrashLog(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause in the chain also gets its own full trace, appended after the top-level one.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            long timestamp = System.currentTimeMillis();
            // The name is crash-, the local time as year-month-day-hour-minute-second, a dash, the
            // epoch milliseconds and .log; the milliseconds keep two crashes in the same second
            // apart.
            fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + timestamp + ".log";
            FileOutputStream fos = new FileOutputStream(this.logDir + "/" + fileName);
            try {
                fos.write(sb.toString().getBytes());
            } finally {
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            return null;
        }
    }

    /**
     * Records versionName (the text "null" when absent) and versionCode, then every static field
     * declared on Build by name and toString value; a field that cannot be read or holds null is
     * logged and skipped.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                this.deviceInfo.put("versionName", pi.versionName == null ? "null" : pi.versionName);
                this.deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                this.deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e2) {
                Log.e("CrashHandler", "an error occured when collect crash info", e2);
            }
        }
    }

    public void init(Context context, String logDir) {
        this.context = context;
        this.logDir = logDir;
        // The previous handler is kept so that a crash this class does not handle can still go to
        // it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When handled, or with no previous handler, the process is ended here; the 3 s sleep
        // gives the toast and file write time to finish.
        if (handleException(ex) || this.defaultHandler == null) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
            return;
        }
        // Reached only for a null throwable while a previous handler exists.
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
