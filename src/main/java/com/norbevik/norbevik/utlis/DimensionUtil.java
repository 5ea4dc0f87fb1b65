/*
 * Reads the system status bar height in pixels from the platform's own dimension resource, giving
 * 0 when getIdentifier finds no such resource.
 */
package com.norbevik.norbevik.utlis;

import android.content.Context;

public class DimensionUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
