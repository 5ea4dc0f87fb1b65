/*
 * Wraps the toast in a Runnable so the same code either runs inline on the main thread or is
 * posted there from another thread.
 */
package com.norbevik.norbevik.utlis;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.norbevik.norbevik.global.MyApplication;

/**
 * Short toasts on the application context. Safe to call from any thread: off the main thread the
 * toast is posted to the main looper. An empty or null message shows nothing.
 */
public class ToastUtils {
    /**
     * Created once when the class loads and tied to the main looper, whichever thread loads the
     * class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                // The application context lets the toast outlive the screen that asked for it.
                Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // Looper.myLooper() is null on a thread without a looper, which also takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            handler.post(toast);
        }
    }
}
