/*
 * Sends debug text to logcat under one fixed tag; a null message prints as "null".
 */
package com.norbevik.norbevik.utlis;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "Norbevik";

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
