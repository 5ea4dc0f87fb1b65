/*
 * Drives the order centre list and an order's detail screen under Robolectric, against the server
 * Harness starts. Orders are put straight into its "orders" table. Each test signs in a fresh
 * member (me) and adds a second member (other) as the counterpart, then builds orders between them
 * with order() and opens screens. It waits with Harness.await for network answers before reading
 * views, toasts, started intents or the order and member objects. Rows of a RecyclerView or popup
 * are read only after layout() or scrollToEnd() has given the list a size.
 */
package com.norbevik.norbevik.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.ui.activity.mine.DownOrderActivity;
import com.norbevik.norbevik.ui.activity.mine.OpinionFeedbackActivity;
import com.norbevik.norbevik.ui.activity.mine.OrderCenterActivity;
import com.norbevik.norbevik.ui.activity.mine.OrderCenterDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order centre, an order's detail and its actions, signed in through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {
    /**
     * The signed-in member, who buys from or sells to other; the gift test sets and reads its
     * diamond count.
     */
    private JSONObject me;
    /**
     * The counterpart of every order(); detail() waits for its nick_name, and the action and gift
     * tests read its balance and charm.
     */
    private JSONObject other;
    /** The detail screens opened, destroyed after each test so their countdowns free the shared pool. */
    private final List<ActivityController<OrderCenterDetailsActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // signIn also starts the server and stores the token that the screens send.
        me = Harness.signIn();
        other = Store.addMember("137" + Store.nextId(), "x");
        other.put("nick_name", "小王");
    }

    @After
    public void tearDown() {
        for (ActivityController<OrderCenterDetailsActivity> screen : opened) screen.destroy();
    }

    /** An order of 30 yuan in the given status, bought (or sold) by the signed-in member. */
    private JSONObject order(int status, boolean iBuy) {
        // Every order is worth 30.0; the money texts and the steps of 30 in the balance checks
        // come from orderSum.
        JSONObject order = new JSONObject();
        // nextId gives each order its own orderCode, and the detail screen is opened by that code.
        order.put("orderCode", "N" + Store.nextId());
        order.put("buyerId", (iBuy ? me : other).getString("member_id"));
        order.put("sellerId", (iBuy ? other : me).getString("member_id"));
        order.put("techName", "摄影");
        order.put("orderSum", 30.0);
        order.put("orderStatus", status);
        order.put("createTime", "2026-12-01 10:00:00");
        // The tests keep the returned object and read orderStatus, starRating and ratingContent
        // from it after the screens act; the stale-status test also changes it directly.
        Store.table("orders").add(order);
        return order;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, including ButterKnife's re-enabling of clicks, so the
        // next click in the same test is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // Robolectric records popups shown through the application, so this is the filter or gift
        // popup shown last, or null before any.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int rows(RecyclerView list) {
        // The adapter may be set only when the first answer arrives, so a missing adapter counts
        // as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView with no measured size lays out no children, and
        // findViewHolderForAdapterPosition then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
    }

    /** Scrolls the list down to its end and lets it come to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        layout(list);
        // A distance far beyond the content stops at the last row.
        list.scrollBy(0, 100000);
        // smoothScrollBy puts the list into the settling state and stopScroll returns it to idle,
        // so scroll-state listeners see the list come to rest at its end.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    @Test
    public void theOrderCentreListsOrdersTakenAndPlacedPagedAndFiltered() {
        // Eleven sold orders plus waiting make 12 taken orders: the first page shows 10 and
        // scrolling to the end loads the other 2. The bought order appears only in the placed
        // list.
        for (int i = 0; i < 11; i++) order(6, false);
        JSONObject waiting = order(4, false);
        order(2, true);
        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> rows(list) == 10);
        scrollToEnd(list);
        Harness.await(() -> rows(list) == 12);

        // Filter row 3 leaves only waiting, the taken order in status 4.
        filter(activity, 3);
        Harness.await(() -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCenterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(waiting.getString("orderCode"), detail.getStringExtra("code"));
        // state is true because the signed-in member sells this order.
        assertTrue(detail.getBooleanExtra("state", false));

        // tv_down_order switches to placed orders, where the single bought order, in status 2, is
        // the only row.
        click(activity, R.id.tv_down_order);
        Harness.await(() -> rows(list) == 1);
        layout(list);
        assertEquals("未支付:30.0元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money)).getText().toString());
    }

    /** Picks the filter popup's row at the position given. */
    private static void filter(Activity activity, int position) {
        activity.findViewById(R.id.tv_title_right).performClick();
        RecyclerView filters = popup().getContentView().findViewById(R.id.recyclerView);
        layout(filters);
        filters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView).performClick();
    }

    @Test
    public void aStatusPickedOnPlacedOrdersStillHoldsWhenTheScreenComesBack() {
        // Two bought orders, so filter row 1 narrows the placed list from 2 rows to 1.
        order(2, true);
        order(6, true);
        ActivityController<OrderCenterActivity> screen = Robolectric.buildActivity(OrderCenterActivity.class).setup();
        OrderCenterActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        click(activity, R.id.tv_down_order);
        Harness.await(() -> rows(list) == 2);
        filter(activity, 1);
        Harness.await(() -> rows(list) == 1);
        // After resume the test waits for any row, then checks there is exactly one and that it is
        // the unpaid one, so the placed tab and the status filter must have been kept.
        screen.pause().resume();
        Harness.await(() -> rows(list) > 0);
        layout(list);
        assertEquals(1, rows(list));
        assertEquals("未支付:30.0元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void anEmptyOrderCentreHidesItsLoadingAndAFilterStillLoads() {
        // No order exists for me yet, so the first answer is empty.
        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, new Intent().putExtra("type", 4)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The dialog is taken right after setup, before any answer, and must close even though the
        // answer holds no rows.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        Harness.await(() -> !loading.isShowing());
        assertEquals(0, rows(list));
        // The order is added after the empty load, so only the new request made by picking filter
        // row 0 can show it.
        order(6, false);
        filter(activity, 0);
        Harness.await(() -> rows(list) == 1);
    }

    private OrderCenterDetailsActivity detail(JSONObject order, boolean seller) {
        // state tells the screen whether the signed-in member is the seller.
        Intent intent = new Intent().putExtra("code", order.getString("orderCode")).putExtra("state", seller);
        ActivityController<OrderCenterDetailsActivity> screen = Robolectric.buildActivity(OrderCenterDetailsActivity.class, intent).setup();
        opened.add(screen);
        OrderCenterDetailsActivity activity = screen.get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        // other's nick name appears only once the order's detail has arrived, so the screen has
        // been set up for the order's status when this returns.
        Harness.await(() -> "小王".equals(nickname.getText().toString()));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrdersDetailIsLaidOutByItsStatusWithItsCountdown() {
        JSONObject order = order(7, false);
        // updateTime is 30 minutes (1,800,000 ms) before now; with it the countdown's hour field
        // is expected to read 23.
        order.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1800000)));
        OrderCenterDetailsActivity activity = detail(order, true);
        assertEquals(order.getString("orderCode"), text(activity, R.id.tv_order_number));
        assertEquals("退款待确认", text(activity, R.id.tv_order_status));
        assertEquals("30.0元", text(activity, R.id.tv_pay_money));
        assertEquals("拒绝退款", text(activity, R.id.bt_initiate_refund));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_count_down).getVisibility());
        assertEquals("23", text(activity, R.id.tv_hour));
    }

    /** Taps the button and waits for the screen to close on the server's answer. */
    private static void act(OrderCenterDetailsActivity activity, int button) {
        click(activity, button);
        // Waiting on isFinishing waits for the server's answer, since the tests expect the screen
        // to close only on success.
        Harness.await(activity::isFinishing);
    }

    @Test
    public void theOrdersActionsMoveItOnTheServerWithItsMoney() {
        // Each action opens its own detail screen, which is kept in opened and destroyed in
        // tearDown.
        JSONObject accepted = order(4, false);
        act(detail(accepted, true), R.id.bt_down_order_details);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Accepting as seller moves status 4 to 6.
        assertEquals(6, accepted.getIntValue("orderStatus"));

        JSONObject refused = order(4, false);
        // Refusing a sold order in status 4 moves it to 10 and brings other, the buyer, to a
        // balance of 30.
        act(detail(refused, true), R.id.bt_initiate_refund);
        assertEquals(10, refused.getIntValue("orderStatus"));
        assertEquals(30.0, other.getDoubleValue("balance"), 0);

        JSONObject done = order(6, true);
        // As buyer, finishing a status 6 order moves it to 11 and pays other, now the seller,
        // another 30: 30 + 30 = 60.
        act(detail(done, false), R.id.bt_down_order_details);
        assertEquals(11, done.getIntValue("orderStatus"));
        assertEquals(60.0, other.getDoubleValue("balance"), 0);

        JSONObject refund = order(6, true);
        act(detail(refund, false), R.id.bt_initiate_refund);
        assertEquals("发起退款成功，请耐心等待对方确认", ShadowToast.getTextOfLatestToast());
        // The buyer's refund request moves status 6 to 7.
        assertEquals(7, refund.getIntValue("orderStatus"));

        JSONObject confirmed = order(7, false);
        // Confirming the refund of a sold order in status 7 pays other, the buyer, 30 more: 60 +
        // 30 = 90. Declining, below, moves status 7 to 8.
        act(detail(confirmed, true), R.id.bt_down_order_details);
        assertEquals("确认退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(90.0, other.getDoubleValue("balance"), 0);
        JSONObject declined = order(7, false);
        act(detail(declined, true), R.id.bt_initiate_refund);
        assertEquals(8, declined.getIntValue("orderStatus"));
    }

    @Test
    public void theServerRefusesAnActionOnAnOrderThatMovedOn() {
        JSONObject order = order(4, false);
        OrderCenterDetailsActivity activity = detail(order, true);
        // The status changes in the store after the screen has loaded, so the screen still offers
        // the status 4 action while the server holds 10.
        order.put("orderStatus", 10);
        click(activity, R.id.bt_down_order_details);
        Harness.await(() -> "订单状态已变更，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused action the screen shows the server's message and stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBuyerRatesWithStarsTextAndTagsAfterTheChecks() {
        JSONObject order = order(11, true);
        OrderCenterDetailsActivity activity = detail(order, false);
        EditText text = activity.findViewById(R.id.et_evaluate_details);
        // Text, then its length, then the stars are checked in that order, each failing check
        // showing its own toast.
        click(activity, R.id.bt_down_order_details);
        assertEquals("请输入您对对方的看法", ShadowToast.getTextOfLatestToast());
        // Two characters, under the 10-character minimum.
        text.setText("很好");
        click(activity, R.id.bt_down_order_details);
        assertEquals("评价不能少于10个字", ShadowToast.getTextOfLatestToast());
        text.setText("拍得很好，准时到场，推荐大家");
        click(activity, R.id.bt_down_order_details);
        assertEquals("请为对方评星", ShadowToast.getTextOfLatestToast());
        // The fourth star gives starRating 4. checkbox2 adds its tag, which the store receives
        // after the text, followed by a space.
        click(activity, R.id.iv_4star_evaluate);
        click(activity, R.id.checkbox2);
        act(activity, R.id.bt_down_order_details);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(12, order.getIntValue("orderStatus"));
        assertEquals("4", order.getString("starRating"));
        assertEquals("拍得很好，准时到场，推荐大家专业 ", order.getString("ratingContent"));
    }

    @Test
    public void payAppealAndContactOpenTheirScreens() {
        JSONObject unpaid = order(2, true);
        OrderCenterDetailsActivity activity = detail(unpaid, false);
        click(activity, R.id.bt_down_order_details);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Paying an unpaid order hands the pay screen a CreateOrderBean.ResultBean that carries
        // the same orderCode.
        assertEquals(unpaid.getString("orderCode"), ((CreateOrderBean.ResultBean) pay.getSerializableExtra("data")).getOrderCode());

        click(activity, R.id.bt_contact_ta);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is opened by a data Uri whose targetId is the counterpart's member id.
        assertEquals(other.getString("member_id"), chat.getData().getQueryParameter("targetId"));

        JSONObject refused = order(8, true);
        OrderCenterDetailsActivity appeal = detail(refused, false);
        click(appeal, R.id.bt_down_order_details);
        // For a bought order in status 8 the main button opens the feedback screen for a result,
        // with the order's code.
        Intent feedback = shadowOf(appeal).getNextStartedActivityForResult().intent;
        assertEquals(OpinionFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(refused.getString("orderCode"), feedback.getStringExtra("orderCode"));
    }

    @Test
    public void aGiftCostsTheBuyerDiamondsAndIsRefusedBeyondThem() {
        // With 12 diamonds, the expected numbers put the gift at grid position 2 at 10 each. Two
        // (20) are refused, and one leaves 12 - 10 = 2 while other's charm rises by 10.
        me.put("diamond", 12);
        JSONObject order = order(11, true);
        OrderCenterDetailsActivity activity = detail(order, false);
        click(activity, R.id.bt_gift);
        Harness.await(() -> popup() != null);
        View popup = popup().getContentView();
        assertEquals("12钻", ((TextView) popup.findViewById(R.id.tv_diamond)).getText().toString());
        GridView gifts = popup.findViewById(R.id.gridView);
        gifts.performItemClick(null, 2, 2);
        ((EditText) popup.findViewById(R.id.et_gift_number)).setText("2");
        popup.findViewById(R.id.bt_gift).performClick();
        // The refusal arrives as a toast, and the same popup view is used for the second try.
        Harness.await(() -> "钻石数量不够，请充值".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) popup.findViewById(R.id.et_gift_number)).setText("1");
        popup.findViewById(R.id.bt_gift).performClick();
        Harness.await(() -> "对方已收到您的打赏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, me.getIntValue("diamond"));
        assertEquals(10, other.getIntValue("charm"));
    }
}
