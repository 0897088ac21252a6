/*
 * Background service that schedules two timers on creation, but only when AppManager enables
 * background work: a bookshelf update check every three hours and a Umeng version check every
 * second. Both start immediately, and destroying the service cancels both timers.
 */
package com.xn.xiaoyan.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellevio.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class XyServices extends  Service{
    /**
     * 3 × 3600 × 1000 = 10,800,000 ms, which is three hours.
     */
    private long checkIntervalMs = 3 * 3600 * 1000l;
    private long dayIntervalMs = 24 * 3600 * 1000l;
    /**
     * 3 × 24 × 3600 = 259,200 in int, and the final multiply by 1000l is done in long, giving
     * 259,200,000 ms.
     */
    private long expireIntervalMs = 3 * 24 * 3600 * 1000l;
    private Timer bookshelfTimer;
    private TimerTask bookshelfTask;
    private Timer updateTimer;
    private TimerTask updateTask;
    
    /**
     * Stops the service with an Intent carrying this action string, not an explicit component.
     */
    public static void stop(Context context){
        Intent intent = new Intent("com.xn.xiaoyan.services.XyServices");
        context.stopService(intent);
    }
   
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Both timers are built even when nothing gets scheduled, so onDestroy can cancel them
        // without a null check.
        bookshelfTimer = new Timer();
        updateTimer =  new Timer();
        bookshelfTask = new BookshelfRefreshTask(this);
        updateTask = new ServiceUpdateTask(this);
        
        if(AppManager.isBackgroundEnabled()){
            bookshelfTimer.schedule(bookshelfTask, 0, checkIntervalMs);
            updateTimer.schedule(updateTask, 0, 1000l);
        }
    }
    
    /** Stopping the service ends its timers. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bookshelfTimer.cancel();
        updateTimer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
