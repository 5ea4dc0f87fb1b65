/*
 * Writes the action and extras of each broadcast it receives to DebugLog and does nothing else.
 */
package com.norbevik.norbevik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbevik.norbevik.utlis.DebugLog;

/**
 * Registered by MainActivity for the app's own notification action "com.norbevik.norbevik".
 */
public class SealNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null extras print as "null" through string concatenation.
        DebugLog.logMessage("notification " + intent.getAction() + " " + intent.getExtras());
    }
}
