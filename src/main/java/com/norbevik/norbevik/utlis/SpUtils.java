/*
 * Reads and writes the app's values in one private preferences file, opened fresh on every call
 * through the application instance.
 */
package com.norbevik.norbevik.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbevik.norbevik.global.MyApplication;

/**
 * The app's stored values (token, userid, location...), kept in SharedPreferences.
 */
public class SpUtils {
    private static final String NAME = "norbevik";

    /**
     * MyApplication.getInstance() must already return the application, so these helpers work only
     * after it has started.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Integers and Booleans keep their type; anything else, Long and Double included, is
        // stored as its toString text.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Passing null for a string removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object def) {
        // The stored object comes back as it was saved, so callers cast; text stays a String even
        // when def is another type.
        Object value = prefs().getAll().get(key);
        return value == null ? def : value;
    }
}
