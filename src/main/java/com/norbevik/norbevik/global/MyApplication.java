/*
 * Process-wide Application subclass that, on creation, caches system services and the screen size,
 * publishes itself as a static singleton and starts the Baidu map SDK. In the main process only,
 * it also starts the RongIM client with a listener that logs incoming messages. getProcessName
 * finds the current process name by matching its pid in the running-process list.
 */
package com.norbevik.norbevik.global;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;
import com.norbevik.norbevik.utlis.DisplayUtils;
import com.norbevik.norbevik.utlis.DebugLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MyApplication extends Application {
    private Vibrator vibrator;
    private NotificationManager notificationManager;

    /**
     * Set in onCreate, so getInstance returns null until the framework has called it.
     */
    private static MyApplication instance;
    private int launchCount = 1;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();

        instance = this;

        // Read once at startup and never refreshed, so the screen-size getters return 0 if called
        // before onCreate.
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);

        DebugLog.logMessage(getApplicationInfo().packageName);
        DebugLog.logMessage(getProcessName(getApplicationContext()));
        SDKInitializer.initialize(getApplicationContext());
        // 只在主进程中初始化融云
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext()))) {
            RongIM.init(this);
            RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
        }
    }

    /**
     * Scans ActivityManager's running processes for the entry whose pid equals this process's pid
     * and returns that entry's name, or null if none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {


        @Override
        public boolean onReceived(Message message, int i) {
            // Only logs the value i, the target id and the sender id, then returns false without
            // acting on the message.
            DebugLog.logMessage(i+" onReceived "+message.getTargetId()+"  "+message.getSenderUserId());
            return false;
        }
    }



}
