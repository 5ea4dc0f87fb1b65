/*
 * Drives the recharge, order-payment and Alipay bridge screens through Robolectric, and checks
 * both what the UI shows and what ends up in the Store tables. Each test starts from setUp, which
 * signs in a member with a balance of 50 and a pay password, then adds one order of 30 for that
 * member. Taps go through helpers that idle the main looper afterwards. Results that arrive later
 * are awaited with Harness.await instead of being asserted at once. The tests read the same
 * JSONObject rows the server side writes to, so balance and status changes show up directly on
 * those fields.
 */
package com.norbevik.norbevik.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.ui.activity.mine.DownOrderActivity;
import com.norbevik.norbevik.ui.activity.mine.PayActivity;
import com.norbevik.norbevik.ui.activity.mine.RechargeActivity;
import com.norbevik.norbevik.utlis.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharging, paying for an order and the Alipay bridge, signed in through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The signed-in member's row is shared with the Store, so assertions read the balance and
     * diamond counts the server has written.
     */
    private JSONObject member;
    /**
     * The order row added to the Store in setUp. In these tests orderStatus 2 is its unpaid state
     * and 4 its paid state.
     */
    private JSONObject order;

    @Before
    public void setUp() {
        member = Harness.signIn();
        member.put("balance", 50.0);
        // The pay password is stored as EncryptUtils.encrypt returns it. In the tests, "123456" is
        // the right password and "654321" a wrong one.
        member.put("pay_pwd", EncryptUtils.encrypt("123456"));
        order = new JSONObject();
        order.put("orderCode", "N" + Store.nextId());
        order.put("buyerId", member.getString("member_id"));
        // The seller is a second, newly added member, so the buyer never sells to itself.
        order.put("sellerId", Store.addMember("13800000000", "x").getString("member_id"));
        order.put("techName", "摄影");
        order.put("orderSum", 30.0);
        order.put("orderStatus", 2);
        order.put("appointmentTime", "2026-12-20 10:00:00");
        Store.table("orders").add(order);
    }

    @After
    public void tearDown() {
        // Only the bridge test sets the paid flag. Resetting it here keeps every other test on the
        // failing path.
        PayTask.setTestPaid(false);
        // Lets ButterKnife take clicks again in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the pay password into the open popup and confirms it. */
    private static void payWith(String password) {
        // The pay-password popup opens after the screen's own looper work, so it may not exist yet
        // when the tap returns.
        Harness.await(() -> popup() != null);
        View popup = popup().getContentView();
        ((EditText) popup.findViewById(R.id.et_paypassword)).setText(password);
        // Tapping tv_pay_money sends the typed password. The outcome shows only later, as a toast
        // or a changed row.
        popup.findViewById(R.id.tv_pay_money).performClick();
    }

    private RechargeActivity recharge(String type) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, new Intent().putExtra("type", type)).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        // The label reads "¥50.00" only once the balance has come back from the server, so no test
        // taps before it has loaded.
        Harness.await(() -> money.getText().toString().equals("¥50.00"));
        return activity;
    }

    @Test
    public void rechargesDiamondsFromTheBalance() {
        RechargeActivity activity = recharge("diamond");
        // checkbox2 picks the amount, rl_yezf picks paying from the balance, and bt_affirm opens
        // the password popup.
        click(activity, R.id.checkbox2);
        click(activity, R.id.rl_yezf);
        click(activity, R.id.bt_affirm);
        payWith("123456");
        Harness.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // Worked through: the balance of 50 minus the 10 taken by the chosen option leaves 40, and
        // that option credits 100 diamonds.
        assertEquals(40.0, member.getDoubleValue("balance"), 0);
        assertEquals(100, member.getIntValue("diamond"));
        // After paying, the screen reloads the balance and shows the 40 that is left.
        Harness.await(() -> ((TextView) activity.findViewById(R.id.tv_money)).getText().toString().equals("¥40.00"));
    }

    private List<JSONObject> recharges() {
        // Only this member's recharges count. Rows from other members in the same table are
        // filtered out by memberId.
        return Store.table("recharges").stream().filter(r -> r.getString("memberId").equals(member.getString("member_id"))).collect(Collectors.toList());
    }

    @Test
    public void rechargeChecksTheAmountAndOrdersThirdPartyPaymentsUnpaid() {
        RechargeActivity activity = recharge("money");
        // An empty amount is refused with a toast before anything reaches the server.
        click(activity, R.id.bt_affirm);
        assertEquals("请输入或者选择您要充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_atwill_money)).setText("5");
        click(activity, R.id.bt_affirm);
        // An amount of 5 is below the minimum of 10 for a balance recharge, so it is also refused
        // on the spot.
        assertEquals("余额充值不能少于10元", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_atwill_money)).setText("30");
        // An amount of 30 with the default payment row records one recharge row; the later
        // assertion shows its channel is "wx".
        click(activity, R.id.bt_affirm);
        Harness.await(() -> recharges().size() == 1);
        // Switching to rl_zfbzf and confirming again records a second recharge and starts
        // PayActivity instead of charging the balance.
        click(activity, R.id.rl_zfbzf);
        click(activity, R.id.bt_affirm);
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order string handed to PayActivity carries the amount with two decimals: 30 becomes
        // "30.00".
        assertTrue(pay.getStringExtra("data").contains("total_amount=30.00"));
        assertEquals("wx", recharges().get(0).getString("channel"));
        // The second recharge stays unpaid, and the balance is still the original 50.
        assertEquals(false, recharges().get(1).getBoolean("paid"));
        assertEquals(50.0, member.getDoubleValue("balance"), 0);

        RechargeActivity diamonds = recharge("diamond");
        ((EditText) diamonds.findViewById(R.id.et_atwill_money)).setText("60");
        click(diamonds, R.id.rl_yezf);
        click(diamonds, R.id.bt_affirm);
        // Paying 60 from a balance of 50 is refused as soon as bt_affirm is tapped, with no wait
        // on the server.
        assertEquals("您的余额不足60,请换另一种充值方式", ShadowToast.getTextOfLatestToast());
    }

    private DownOrderActivity downOrder() {
        // The bean carries only what the order screen needs, and it finds the Store row through
        // orderCode.
        CreateOrderBean.ResultBean data = new CreateOrderBean.ResultBean();
        data.setOrderCode(order.getString("orderCode"));
        data.setTechName("摄影");
        data.setCommodityPrice("30");
        data.setCommodity_unit("元/小时");
        DownOrderActivity activity = Robolectric.buildActivity(DownOrderActivity.class, new Intent().putExtra("data", data)).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        // When the appointment time from the Store row appears in tv_time, the order has loaded.
        Harness.await(() -> time.getText().toString().equals("2026-12-20 10:00:00"));
        return activity;
    }

    @Test
    public void paysAnOrderFromTheBalanceAtTheChosenTime() {
        DownOrderActivity activity = downOrder();
        click(activity, R.id.ll_select_time);
        // Confirming the time dialog without changing anything keeps the slot that is already
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        String chosen = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
        // The screen shows the time without seconds, while the row stores it with ":00" appended.
        // Once the two match, the chosen slot has reached the server.
        Harness.await(() -> (chosen + ":00").equals(order.getString("appointmentTime")));
        click(activity, R.id.bt_pay);
        payWith("123456");
        Harness.await(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Worked through: the status goes from 2 to 4, and the balance of 50 minus the order sum
        // of 30 leaves 20.
        assertEquals(4, order.getIntValue("orderStatus"));
        assertEquals(20.0, member.getDoubleValue("balance"), 0);
    }

    @Test
    public void anOrderStaysUnpaidOnAWrongPasswordOrThroughTheStandIns() {
        DownOrderActivity activity = downOrder();
        click(activity, R.id.bt_pay);
        payWith("654321");
        // With a wrong password, the server's answer comes back as a toast and nothing is charged.
        Harness.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The popup stays open after a wrong password, so it is closed here before the other
        // payment rows are tried.
        popup().dismiss();

        // The rl_wxzf path is tapped, but the order and balance checked below stay as they were.
        // The activity started for result comes from the rl_zfbzf tap.
        click(activity, R.id.rl_wxzf);
        click(activity, R.id.bt_pay);
        click(activity, R.id.rl_zfbzf);
        click(activity, R.id.bt_pay);
        Harness.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The order string passed to the bridge names this order's code as out_trade_no.
        assertTrue(pay.getStringExtra("data").contains("out_trade_no=" + order.getString("orderCode")));
        assertEquals(2, order.getIntValue("orderStatus"));
        assertEquals(50.0, member.getDoubleValue("balance"), 0);

        // Robolectric does not run the started activity, so the bridge is built by hand from the
        // captured intent.
        PayActivity bridge = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Harness.await(bridge::isFinishing);
        // With the paid flag false, the bridge reports failure and sets no result intent, so the
        // order screen stays open.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bridge).getResultIntent());
        assertFalse(activity.isFinishing());
        // Result code 101, which the bridge sets on success, is what makes the order screen
        // finish.
        shadowOf(activity).receiveResult(pay, 101, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAlipayBridgeReportsPaidOrAnEmptyOrder() {
        // Makes PayTask report the payment as done for this test only; tearDown clears it again.
        PayTask.setTestPaid(true);
        PayActivity paid = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("data", "out_trade_no=N1")).setup().get();
        Harness.await(paid::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // On success the bridge finishes with result code 101, the code the order screen reacts
        // to.
        assertEquals(101, shadowOf(paid).getResultCode());

        // With no "data" extra the bridge shows an error dialog and finishes only after its button
        // is pressed.
        PayActivity empty = Robolectric.buildActivity(PayActivity.class, new Intent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络出错，code：100089", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button is handled through the main looper, so it must run before the screen
        // can be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isFinishing());
    }
}
