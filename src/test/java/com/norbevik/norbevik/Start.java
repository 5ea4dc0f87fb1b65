/*
 * Walks the app's screens in the order they open: each activity is built from the intent the
 * previous one started and given time to load, then its visible texts are printed. The walk ends
 * at the first screen that starts nothing within its wait.
 */
package com.norbevik.norbevik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): starts the server stand-in, launches the launcher activity under
 * Robolectric, its host, and follows the screens it opens, printing each one's name and texts.
 * Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Harness.start();
        // The launch intent comes from the package manager; if there is none, the loop never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // The component's class is loaded and checked to be an Activity; setup runs it through
            // create, start, resume and visible, and the intent reaches it as getIntent().
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 8000;
            // Polls for up to 8 seconds; a screen that opens another sooner ends its wait at once.
            while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                // A condition that is already true makes await just idle the main looper, so
                // answers posted there get handled.
                Harness.await(() -> true);
                // The 100 ms sleep gives network threads time to answer between passes.
                Thread.sleep(100);
            }
            StringBuilder texts = new StringBuilder();
            // Texts are gathered after the wait, so they show what the screen loaded, starting
            // from the decor view.
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, so an empty EditText still shows its prompt.
            CharSequence text = textView.length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.append(" [").append(text).append("]");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
