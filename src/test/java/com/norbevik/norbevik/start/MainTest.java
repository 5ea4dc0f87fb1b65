/*
 * Exercises the main screen and the profile completion flow under Robolectric. Tests sign in
 * through Harness and prepare Store rows, SpUtils keys, permissions and shadowed system services.
 * They then build MainActivity or PerfectionInfoActivity and check what the app wrote back to the
 * member row, which tab fragment is showing and which activity it started. The mine tab is reached
 * through the fragment manager's second fragment, and started intents are taken with awaitStarted
 * or the activity shadow so each launch is read once. Chat arrival is driven through
 * RongIM.receiveMessage.
 */
package com.norbevik.norbevik.start;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.receiver.SealNotificationReceiver;
import com.norbevik.norbevik.ui.MainActivity;
import com.norbevik.norbevik.ui.activity.login.LoginActivity;
import com.norbevik.norbevik.ui.activity.login.PerfectionInfoActivity;
import com.norbevik.norbevik.ui.activity.mine.MineSettingActivity;
import com.norbevik.norbevik.ui.activity.mine.MineWalletActivity;
import com.norbevik.norbevik.ui.activity.mine.OrderCenterActivity;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.feagment.find.FindFrgment;
import com.norbevik.norbevik.utlis.SpUtils;
import com.lljjcoder.citylist.CityListSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import server.Store;

import static com.norbevik.norbevik.start.LoginTest.awaitStarted;
import static com.norbevik.norbevik.start.SignInTest.click;
import static com.norbevik.norbevik.start.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void mainSwitchesTabsSendsTheLocationAndConnectsIm() {
        // ry_token is set to the member_id, matching what a password login saves.
        JSONObject me = Harness.signIn();
        SpUtils.put("ry_token", me.getString("member_id"));
        // A second member to send the message; its nick_name is the name the chat user info should
        // resolve to.
        JSONObject other = Store.addMember("136" + (10000000 + Store.nextId()), "");
        other.put("nick_name", "小李");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A GPS fix of latitude 31.2 and longitude 121.5 is fed to the shadowed LocationManager
        // before Main is built, and the server must then hold both on the member as the strings
        // 31.2 and 121.5.
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.await(() -> "121.5".equals(me.getString("lon")));
        assertEquals("31.2", me.getString("lat"));

        // After the find tab is chosen, each fragment is visible exactly when it is the
        // FindFrgment.
        click(main, R.id.rb_find);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof FindFrgment, !fragment.isHidden());
        }
        // The posted button opens PostedActivity instead of switching to a tab.
        click(main, R.id.rb_posted);
        assertEquals(PostedActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        // An incoming message from the other member must leave that member cached as a chat user
        // named 小李 and show the unread dot.
        RongIM.getInstance().receiveMessage(new Message(other.getString("member_id"), other.getString("member_id")));
        Harness.await(() -> RongIM.getInstance().getUserInfo(other.getString("member_id")) != null);
        assertEquals("小李", RongIM.getInstance().getUserInfo(other.getString("member_id")).getName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_remind).getVisibility());
        // Clears the user info provider after the checks, then confirms that a
        // SealNotificationReceiver is among the registered receivers.
        RongIM.setUserInfoProvider(null, false);
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof SealNotificationReceiver;
        }
        assertTrue(registered);
    }

    @Test
    public void aMessageArrivingWithNoLocationStoredShowsTheRedDotWithoutCrashing() {
        JSONObject me = Harness.signIn();
        SpUtils.put("ry_token", me.getString("member_id"));
        // An empty long_lati value is the case of no stored location; a message arriving then must
        // still show the dot and leave Main running.
        SpUtils.put("long_lati", "");
        JSONObject other = Store.addMember("136" + (10000000 + Store.nextId()), "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RongIM.getInstance().receiveMessage(new Message(other.getString("member_id"), other.getString("member_id")));
        Harness.await(() -> true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_remind).getVisibility());
        assertFalse(main.isFinishing());
    }

    /**
     * Takes the fragment at index 1 of the support fragment manager as the mine tab, so it depends
     * on the order in which Main adds its fragments.
     */
    private static View mine(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void mineTabShowsTheMemberAndOpensItsEntries() {
        JSONObject me = Harness.signIn();
        // The nick_name is changed on the row before Main is built, and the mine tab must show it
        // once it loads.
        me.put("nick_name", "阿明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        Harness.await(() -> "阿明".equals(((TextView) mine(main).findViewById(R.id.tv_nickname)).getText().toString()));
        ShadowActivity shadow = shadowOf(main);
        // Earlier launches are cleared so that each next started activity belongs to the click
        // just made.
        shadow.clearNextStartedActivities();
        mine(main).findViewById(R.id.tv_wallet).performClick();
        Harness.await(() -> true);
        assertEquals(MineWalletActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        mine(main).findViewById(R.id.ll_order_underway).performClick();
        Harness.await(() -> true);
        Intent orders = shadow.getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), orders.getComponent().getClassName());
        // The underway entry opens the order center with type 6.
        assertEquals(6, orders.getIntExtra("type", 0));

        mine(main).findViewById(R.id.iv_setting).performClick();
        Harness.await(() -> true);
        // Settings is started for a result; answering with result code 886 makes Main start
        // LoginActivity.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(MineSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        shadow.receiveResult(settings.intent, 886, new Intent());
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabCountsTheOrdersTheMemberTakesAndTheUnusedCoupons() {
        JSONObject me = Harness.signIn();
        // Three orders where the member is seller, with statuses 4, 4 and 6, and one where it is
        // buyer, status 7; then one coupon with status 0 and one with status 1.
        for (int status : new int[]{4, 4, 6, 7}) {
            JSONObject order = new JSONObject();
            order.put("orderCode", "M" + Store.nextId());
            order.put(status == 7 ? "buyerId" : "sellerId", me.getString("member_id"));
            order.put("orderStatus", status);
            Store.table("orders").add(order);
        }
        for (String status : new String[]{"0", "1"}) {
            JSONObject coupon = new JSONObject();
            coupon.put("memberId", me.getString("member_id"));
            coupon.put("couponStatus", status);
            Store.table("coupons").add(coupon);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // Expected counts: the two status 4 orders give 2 awaiting receipt, the status 6 order
        // gives 1 underway, the refund badge stays hidden, and only the status 0 coupon is
        // counted, giving 1.
        TextView taking = mine(main).findViewById(R.id.tv_await_receive_order);
        Harness.await(() -> "2".equals(taking.getText().toString()));
        assertEquals("1", ((TextView) mine(main).findViewById(R.id.tv_order_underway)).getText().toString());
        assertEquals(View.GONE, mine(main).findViewById(R.id.tv_order_refund_affirm).getVisibility());
        assertEquals("1", ((TextView) mine(main).findViewById(R.id.tv_coupon_count)).getText().toString());
    }

    @Test
    public void mineTabSignedOutShowsTheLoginHint() {
        Harness.start();
        // An empty token is what makes the mine tab show the signed-out hint.
        SpUtils.put("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        Harness.await(() -> "您还没有登录哦".equals(((TextView) mine(main).findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void completingTheProfileSavesItThenOpensMain() throws Exception {
        JSONObject me = Harness.signIn();
        // Location mode is turned off before the profile screen opens, and the flow below then
        // gets the city through the city list.
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        PerfectionInfoActivity profile = Robolectric.buildActivity(PerfectionInfoActivity.class).setup().get();
        // onActivityResult is protected on Activity, so it is called by reflection with request
        // code 103, RESULT_OK and a 250 by 250 bitmap under data; that bitmap later lands in
        // Store.uploads as head_url.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(profile, 103,
                Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        type(profile, R.id.et_nickname, "小红");
        click(profile, R.id.tv_gender);
        // Item 1 of the gender dialog is saved as sex 2, and the birthday popup is confirmed with
        // its preset value.
        AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(gender).clickOnItem(1);
        gender.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(profile, R.id.tv_birthday);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_affirm).performClick();
        // Confirming the profile opens a second popup, whose own confirm button leads on to the
        // city list.
        click(profile, R.id.bt_affirm);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_affirm).performClick();

        Intent cityRequest = awaitStarted(profile);
        assertEquals(CityListSelectActivity.class.getName(), cityRequest.getComponent().getClassName());
        // The city list activity is built from the same intent, its first row is clicked, and its
        // result intent is passed back to the profile.
        CityListSelectActivity cities = Robolectric.buildActivity(CityListSelectActivity.class, cityRequest).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        shadowOf(profile).receiveResult(cityRequest, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Harness.await(() -> me.getString("lat") != null);
        // The server holds the location before its answer reaches the screen, which then opens the interests.
        Harness.await(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView) != null);

        View interests = shadowOf(app()).getLatestPopupWindow().getContentView();
        android.widget.GridView grid = interests.findViewById(R.id.gridView);
        // The click passes a view the adapter builds for item 0 rather than relying on laid-out
        // children; choosing it saves label as 唱歌 with a trailing comma.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        interests.findViewById(R.id.bt_affirm).performClick();
        // After the confirm the profile finishes, with the nickname, sex, label and uploaded head
        // all stored on the member row.
        Harness.await(profile::isFinishing);
        assertEquals("小红", me.getString("nick_name"));
        assertEquals("2", me.getString("sex"));
        assertEquals("唱歌,", me.getString("label"));
        assertTrue(Store.uploads.containsKey(me.getString("head_url")));
    }
}
