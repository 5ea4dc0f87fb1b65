/*
 * Tells which ROM family the device runs, judged from the build's manufacturer and display
 * strings.
 */
package com.norbevik.norbevik.utlis;

import android.os.Build;

public class DeviceUtils {

    /**
     * The ROM: "MIUUI" on Xiaomi, "Flyme" on Meizu's Flyme, otherwise the device model.
     */
    public static String getModel() {
        // The manufacturer test comes first, so a Xiaomi build is reported as "MIUUI" even if its
        // display string mentions Flyme.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return "MIUUI";
        }
        if (Build.DISPLAY.contains("Flyme")) {
            return "Flyme";
        }
        return Build.MODEL;
    }
}
