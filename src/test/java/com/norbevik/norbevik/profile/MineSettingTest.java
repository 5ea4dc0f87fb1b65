/*
 * Opens the settings screen for a signed-in member and checks three things: the cache size it
 * shows, the screens its rows start, and what logging out clears. Each test builds a new
 * MineSettingActivity through open(). Taps go through ProfileTest.click, so the main looper runs
 * after each one. The cache test writes a file into the app's cache directory between two
 * openings, because the size is read when the screen is created.
 */
package com.norbevik.norbevik.profile;

import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.TextView;

import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.BlacklistActivity;
import com.norbevik.norbevik.ui.activity.mine.EmployAssistActivity;
import com.norbevik.norbevik.ui.activity.mine.MessageVerifyActivity;
import com.norbevik.norbevik.ui.activity.mine.MineSettingActivity;
import com.norbevik.norbevik.ui.activity.mine.ModificationLoginpwdActivity;
import com.norbevik.norbevik.ui.activity.mine.NewsSettingActivity;
import com.norbevik.norbevik.ui.activity.mine.OpinionFeedbackActivity;
import com.norbevik.norbevik.utlis.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import server.Store;

import static com.norbevik.norbevik.profile.ProfileTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: cache, its links, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @After
    public void tearDown() {
        // Runs whatever is left on the main looper, so a pending task from one test cannot land in
        // the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MineSettingActivity open() {
        return Robolectric.buildActivity(MineSettingActivity.class).setup().get();
    }

    private static TextView cache(MineSettingActivity activity) {
        return activity.findViewById(R.id.tv_cache);
    }

    @Test
    public void showsTheCacheAndClearsIt() throws Exception {
        Harness.signIn();
        MineSettingActivity empty = open();
        // With nothing cached the size reads "0K", and clearing is refused with a toast instead of
        // a confirm dialog.
        assertEquals("0K", cache(empty).getText().toString());
        click(empty.findViewById(R.id.rl_cancel_cache));
        assertEquals("缓存为0，您不需要清除", ShadowToast.getTextOfLatestToast());

        try (FileOutputStream out = new FileOutputStream(new File(empty.getCacheDir(), "pictures"))) {
            // 3 * 1024 * 1024 bytes is exactly three mebibytes, which a screen opened after the
            // write shows as "3.00MB".
            out.write(new byte[3 * 1024 * 1024]);
        }
        MineSettingActivity activity = open();
        assertEquals("3.00MB", cache(activity).getText().toString());
        click(activity.findViewById(R.id.rl_cancel_cache));
        // Confirming the dialog empties the cache, and the same screen's label goes back to "0K".
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("0K", cache(activity).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        Harness.signIn();
        MineSettingActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        int[] rows = {R.id.rl_modification_loginpwd, R.id.rl_setting_paypwd, R.id.rl_blacklist, R.id.rl_news_setting, R.id.rl_useassist, R.id.rl_opinion_feedback};
        Class<?>[] screens = {ModificationLoginpwdActivity.class, MessageVerifyActivity.class, BlacklistActivity.class, NewsSettingActivity.class, EmployAssistActivity.class, OpinionFeedbackActivity.class};
        // Rows and screens are paired by index, so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own tap started.
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        click(activity.findViewById(R.id.rl_realname_attestation));
        // For the real-name row, only the "type" extra on its intent is checked.
        assertEquals("message_verify_realname", shadow.getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void logsOut() {
        Harness.signIn();
        // The token is read before logging out, so the test can confirm the server no longer maps
        // it.
        String token = SpUtils.get("token", "").toString();
        boolean[] received = {false};
        // The listener records any message delivered after connecting; after logging out it must
        // stay unset.
        RongIM.setOnReceiveMessageListener((message, left) -> received[0] = true);
        RongIM.connect("1", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        MineSettingActivity activity = open();
        click(activity.findViewById(R.id.bt_dropout_accounts));
        Harness.await(activity::isFinishing);
        // Logging out finishes the screen with code 886, empties the saved token and removes the
        // token on the server.
        assertEquals(886, shadowOf(activity).getResultCode());
        assertEquals("", SpUtils.get("token", "x"));
        assertNull(Store.memberOfToken(token));
        // A message pushed after logging out must not reach the listener registered earlier.
        RongIM.getInstance().receiveMessage(new Message("1", "2"));
        assertFalse(received[0]);
    }

    @Test
    public void noLogoutWithoutASignedInMember() {
        // Harness.start without signIn, plus an empty token, means no member is signed in.
        Harness.start();
        SpUtils.put("token", "");
        // Checking "not VISIBLE" accepts both a hidden and a removed logout button.
        assertTrue(open().findViewById(R.id.bt_dropout_accounts).getVisibility() != android.view.View.VISIBLE);
    }
}
