package com.norbevik.norbevik.utlis;

import android.os.Build;

public class DeviceUtils {

    /**
     * The ROM: "MIUI" on Xiaomi, "Flyme" on Meizu's Flyme, otherwise the device model.
     */
    public static String getModel() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return "MIUI";
        }
        if (Build.DISPLAY.contains("Flyme")) {
            return "Flyme";
        }
        return Build.MODEL;
    }
}
