/*
 * Adjusts an activity window's status bar: setStatusBar makes it see-through with content laid out
 * beneath it, and setStatusBarMode turns its icons dark through whichever mechanism the given type
 * selects. The two are independent and both act only on the activity's current window.
 */
package com.norbevik.norbevik.utlis;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Draws the layout under a transparent status bar.
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // From 5.0 the bar gets a transparent colour, which takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content run under the bar and LAYOUT_STABLE keeps the
            // reported insets steady, so the layout itself must leave room for the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4 has no status bar colour, only the translucent flag; below 4.4 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar icons: type 1 on MIUI, 2 on Flyme, 3 on stock Android 6.0 and later.
     */
    public static void setStatusBarMode(Activity activity, int type) {
        Window window = activity.getWindow();
        try {
            if (type == 1) {
                // MIUI: the dark-mode bit is read from the ROM's own LayoutParams class, then
                // passed as both value and mask to setExtraFlags, which turns only that bit on.
                Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkMode = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
                window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, darkMode, darkMode);
            } else if (type == 2) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Flyme: both private fields are opened with setAccessible, and the dark-icon bit
                // is OR-ed into meizuFlags so other Meizu flags stay set.
                Field darkIcon = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIcon.setAccessible(true);
                flags.setAccessible(true);
                flags.setInt(lp, flags.getInt(lp) | darkIcon.getInt(null));
                // The changed params take effect only once they are handed back to the window.
                window.setAttributes(lp);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                // OR-ing keeps the visibility flags setStatusBar set, such as the full-screen
                // layout.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            DebugLog.logMessage(e.getMessage());
        }
    }
}
