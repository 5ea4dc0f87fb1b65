/*
 * Covers the message switches, the blacklist and its server-side removal, the about screen's
 * update check, and two screens that are declared but never started. Switch state is read as the
 * resource id each ImageView's drawable was created from, so on and off are compared as mipmap
 * ids. black() adds blacklist rows straight to the Store "blacks" table before the screen is
 * built, and the screen's removals are checked against that table. One test taps two rows before
 * the first answer has run, and checks that both rows still end up removed.
 */
package com.norbevik.norbevik.profile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.BlacklistActivity;
import com.norbevik.norbevik.ui.activity.mine.InviteCashActivity;
import com.norbevik.norbevik.ui.activity.mine.MineRegardNorbevikActivity;
import com.norbevik.norbevik.ui.activity.mine.NewsSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static com.norbevik.norbevik.profile.ProfileTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message settings, the blacklist, about, and the screen nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // Drains the main looper so work posted by one test cannot run in the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the drawable's source resource id, which is compared with
        // R.mipmap.on or R.mipmap.off.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static JSONObject black(String me, String nick, String sex) {
        // The phone is "137" followed by 10000000 plus a new id. An id of 5 gives "13710000005",
        // and each call gets a distinct number.
        JSONObject other = Store.addMember("137" + (10000000 + Store.nextId()), "x");
        other.put("nick_name", nick);
        other.put("sex", sex);
        JSONObject row = new JSONObject();
        // member_id is the owner of the row and black_member_id the member blacked. The screen
        // lists only rows owned by the signed-in member.
        row.put("member_id", me);
        row.put("black_member_id", other.getString("member_id"));
        Store.table("blacks").add(row);
        return row;
    }

    @Test
    public void messageSwitchesFollowTheReceiveSwitch() {
        NewsSettingActivity activity = Robolectric.buildActivity(NewsSettingActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_vibration_switch));
        // Turning vibration on also turns the receive switch on.
        assertEquals(R.mipmap.on, icon(activity, R.id.iv_vibration_switch));
        assertEquals(R.mipmap.on, icon(activity, R.id.iv_reception_news_switch));
        click(activity.findViewById(R.id.iv_sound_switch));
        // Turning receive off turns vibration and sound off with it, even though sound was just
        // switched on.
        click(activity.findViewById(R.id.iv_reception_news_switch));
        assertEquals(R.mipmap.off, icon(activity, R.id.iv_reception_news_switch));
        assertEquals(R.mipmap.off, icon(activity, R.id.iv_vibration_switch));
        assertEquals(R.mipmap.off, icon(activity, R.id.iv_sound_switch));
    }

    @Test
    public void listsMyBlacklistAndRemovesOneOnTheServer() {
        String me = Harness.signIn().getString("member_id");
        JSONObject first = black(me, "甲", "1");
        JSONObject second = black(me, "乙", "2");
        // This row belongs to another owner and must not be listed, so the screen shows two
        // children, not three.
        black("someone else", "丙", "1");
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getChildCount() == 2);
        // Rows keep insertion order, so the first child is "甲".
        assertEquals("甲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.tv_relieve));
        // Removal is awaited on the adapter's item count, which drops once the server has
        // answered.
        Harness.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        // Only the tapped row is gone from the table; the other row stays.
        assertFalse(Store.table("blacks").contains(first));
        assertTrue(Store.table("blacks").contains(second));
    }

    @Test
    public void releasingTwoRowsBeforeEitherAnswerRemovesBoth() throws InterruptedException {
        String me = Harness.signIn().getString("member_id");
        JSONObject first = black(me, "甲", "1");
        JSONObject second = black(me, "乙", "2");
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getChildCount() == 2);

        // performClick without idling leaves the first answer unrun on the main looper.
        list.getChildAt(0).findViewById(R.id.tv_relieve).performClick();
        // The first answer is queued, not yet run, before the second tap: the answers come back in tap order.
        for (int wait = 0; wait < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); wait++) Thread.sleep(10);
        // The second row is tapped while the first is still in the adapter, so both requests are
        // in flight together.
        list.getChildAt(1).findViewById(R.id.tv_relieve).performClick();
        Harness.await(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(Store.table("blacks").contains(first));
        assertFalse(Store.table("blacks").contains(second));
    }

    @Test
    public void aRowRemovedElsewhereStaysWithTheServersMessage() {
        String me = Harness.signIn().getString("member_id");
        JSONObject row = black(me, "甲", "1");
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getChildCount() == 1);
        // The row is deleted from the table behind the screen's back, so the server answers the
        // tap with an error.
        Store.table("blacks").remove(row);
        click(list.getChildAt(0).findViewById(R.id.tv_relieve));
        Harness.await(() -> "该用户不在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
        // On that error the row stays in the list, and the server's message is shown as a toast.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyBlacklistShowsNoRows() {
        Harness.signIn();
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The screen gets one second of wall-clock time for its answer. With no rows the adapter
        // is never set, so it stays null.
        long answered = System.currentTimeMillis() + 1000;
        Harness.await(() -> System.currentTimeMillis() > answered);
        assertNull(list.getAdapter());
    }

    @Test
    public void aboutSaysTheAppIsUpToDate() {
        MineRegardNorbevikActivity activity = Robolectric.buildActivity(MineRegardNorbevikActivity.class).setup().get();
        click(activity.findViewById(R.id.bt_update));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is the AppCompat dialog's title view, where the up-to-date message appears.
        assertEquals("已经是最新版本", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theScreensNothingOpensAreDeclared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String screen : new String[]{InviteCashActivity.class.getName(), "com.norbevik.norbevik.ui.activity.mine.MineAccountBalanceActivity"}) {
            // getActivityInfo throws PackageManager.NameNotFoundException for a component missing
            // from the manifest, which fails the test.
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        }
    }
}
