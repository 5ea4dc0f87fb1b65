/*
 * Edits the profile screen and the nickname screen, then checks both the labels and the member row
 * kept by the server. openProfile waits until the nickname label matches the member's stored
 * nick_name; that is how the tests know the profile has loaded before tapping. Dialogs, popups,
 * and the gallery and crop steps are answered through Robolectric shadows, with activity results
 * fed back by hand. The final save is checked on the same JSONObject that Harness.signIn returned.
 * The shared click helper is also used by the other profile tests.
 */
package com.norbevik.norbevik.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.AmendNicknameActivity;
import com.norbevik.norbevik.ui.activity.mine.PersonageCentreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void tearDown() {
        // Drains the main looper so a dialog or request posted by one test does not run in the
        // next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Reads the visible text of a TextView by id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the main looper run (dialog buttons answer through it; ButterKnife takes the next click after it). */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PersonageCentreActivity openProfile(JSONObject me) {
        PersonageCentreActivity activity = Robolectric.buildActivity(PersonageCentreActivity.class).setup().get();
        // The wait compares the label to the server value, so nick_name must be set on the member
        // before the screen is built.
        Harness.await(() -> me.getString("nick_name").equals(text(activity, R.id.tv_nickname)));
        return activity;
    }

    @Test
    public void savesGenderBirthdayInterestAndAvatarFromTheGallery() {
        JSONObject me = Harness.signIn();
        me.put("nick_name", "阿明");
        PersonageCentreActivity activity = openProfile(me);
        ShadowActivity shadow = shadowOf(activity);

        click(activity.findViewById(R.id.ll_gender));
        // The positive button keeps the dialog's preselected choice. The label shows it as "女",
        // and the save stores it as sex "2".
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("女", text(activity, R.id.tv_gender));

        click(activity.findViewById(R.id.ll_birthday));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the birthday picker without scrolling gives January 1 of the current year.
        // That is why the year comes from Calendar instead of a fixed value.
        click(picker.getContentView().findViewById(R.id.tv_affirm));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-01-01", text(activity, R.id.tv_birthday));
        // The sign label follows the chosen date, and January 1 falls under Capricorn.
        assertEquals("摩羯座", text(activity, R.id.tv_xingzuo));

        click(activity.findViewById(R.id.ll_interest));
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = tags.getContentView().findViewById(R.id.gridView);
        // performItemClick needs a row view, so the adapter builds the view for position 3;
        // bt_affirm then shows that tag in the label.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        click(tags.getContentView().findViewById(R.id.bt_affirm));
        assertEquals("旅行", text(activity, R.id.tv_interest));

        // Storage permission is granted first, so tapping the avatar reaches the source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.iv_icon));
        // Item 1 of that dialog is the gallery, which starts an ACTION_PICK for result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a picked image URI makes the screen start a crop step. The crop's result
        // carries a 20x20 bitmap in the "data" extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));

        // Only bt_affirm sends the changes; until then the member row holds none of them.
        click(activity.findViewById(R.id.bt_affirm));
        Harness.await(activity::isFinishing);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", me.getString("sex"));
        assertEquals(year + "-01-01", me.getString("birthday"));
        assertEquals("摩羯座", me.getString("xingzuo"));
        assertEquals("旅行", me.getString("label"));
        // The nickname is not edited on this screen, so the save keeps it unchanged.
        assertEquals("阿明", me.getString("nick_name"));
        // The uploaded avatar is stored on the server under a path starting with "/user/".
        assertTrue(me.getString("head_url").startsWith("/user/"));
    }

    @Test
    public void genderIsFixedOnceTheServerHasOne() {
        JSONObject me = Harness.signIn();
        me.put("nick_name", "阿明");
        me.put("sex", "1");
        PersonageCentreActivity activity = openProfile(me);
        // sex "1" from the server is shown as "男".
        assertEquals("男", text(activity, R.id.tv_gender));
        click(activity.findViewById(R.id.ll_gender));
        // Robolectric clears the latest dialog between tests, so null means this tap opened no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changesTheNicknameAndShowsItOnTheProfile() {
        JSONObject me = Harness.signIn();
        me.put("nick_name", "旧名");
        PersonageCentreActivity profile = openProfile(me);
        click(profile.findViewById(R.id.ll_nickname));
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // The nickname screen is built from the intent the profile started for result, so it gets
        // the same extras.
        AmendNicknameActivity amend = Robolectric.buildActivity(AmendNicknameActivity.class, started.intent).setup().get();

        click(amend.findViewById(R.id.bt_affirm));
        assertEquals("请输入你要修改的昵称", ShadowToast.getTextOfLatestToast());
        // An empty nickname is refused with a toast, and the screen stays open.
        assertFalse(amend.isFinishing());

        ((TextView) amend.findViewById(R.id.et_nickname)).setText("新名");
        click(amend.findViewById(R.id.bt_affirm));
        // Saving writes the nickname to the server before the screen finishes.
        Harness.await(amend::isFinishing);
        assertEquals("新名", me.getString("nick_name"));
        // Robolectric does not pass results between separately built activities, so the nickname
        // screen's result is handed to the profile here, which then updates its label.
        shadowOf(profile).receiveResult(started.intent, shadowOf(amend).getResultCode(), shadowOf(amend).getResultIntent());
        assertEquals("新名", text(profile, R.id.tv_nickname));
    }
}
