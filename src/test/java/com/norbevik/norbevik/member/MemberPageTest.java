/*
 * Tests a member's page: the profile and reviews, ordering the skill, refused orders, voice
 * playback, gifts and their ledgers, the blacklist menu and sharing. sellerWithSkill and forget
 * are shared with other test classes: one seeds a member with one skill and moves the viewer's
 * stored position about 1.1 km away, the other removes that member's skills, dynamics and
 * latitude. open builds the page and waits for the gift button as the sign that the page has
 * loaded. click idles the main looper after each click, so clicks in a row are not debounced away.
 */
package com.norbevik.norbevik.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.ui.activity.mine.DiamondMoneyGiftDetailActivity;
import com.norbevik.norbevik.ui.activity.mine.DownOrderActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.utlis.SpUtils;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A member's page: what it shows, ordering a skill, gifts, the blacklist and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MemberPageTest {
    /**
     * The signed-in member, changed directly (diamond) to set up the gift tests.
     */
    private JSONObject me;
    private JSONObject seller;
    /**
     * The seller's stored skill object; changing it here changes what the page reads when
     * ordering.
     */
    private JSONObject skill;

    /** A member with one reviewed skill, seen by a signed-in member standing about 1.1 km away. */
    public static JSONObject sellerWithSkill() {
        // The phone number gets a fresh suffix from nextId, so every seller is a new account: an
        // id of 42 gives 13710000042.
        JSONObject seller = Store.addMember("137" + (10000000 + Store.nextId()), "x");
        seller.put("nick_name", "阿青");
        seller.put("sex", "2");
        // 0.01 degrees of latitude north of the viewer's 31.00 with the same longitude is about
        // 1.11 km, which the page shows as "1.1km".
        seller.put("lat", 31.01);
        seller.put("lon", 114.30);
        // One skill, techId 101 at a price of 30, with status "1", so it accepts orders, and a
        // single title attribute at index 0 that other tests append after.
        JSONObject skill = JSON.parseObject("{\"techId\":\"101\",\"techName\":\"王者荣耀\",\"techPrice\":\"30\","
                + "\"attrPriceUnit\":\"局\",\"memberTechStatus\":\"1\",\"techAttrList\":[{\"attrName\":\"服务标题\","
                + "\"attrType\":\"0\",\"memberAttrDetailValue\":\"带你上分\",\"techAttrDetailList\":[]}]}");
        skill.put("memberTechId", String.valueOf(Store.nextId()));
        skill.put("memberId", seller.getString("member_id"));
        Store.table("skills").add(skill);
        // Overwrites the caller's stored position as well, so a test that relies on another
        // position must set it again after this call.
        SpUtils.put("long_lati", "31.00-114.30");
        return seller;
    }

    @Before
    public void setUp() {
        me = Harness.signIn();
        seller = sellerWithSkill();
        skill = Store.find("skills", "memberId", seller.getString("member_id"));
    }

    /** Takes the member's skill, dynamics and position out of the shared store, as other areas' tests expect it. */
    @After
    public void tearDown() {
        forget(seller);
    }

    public static void forget(JSONObject seller) {
        // Only the skills and dynamics rows are removed; the member row stays in Store, with just
        // its lat key taken away.
        Store.table("skills").removeIf(row -> seller.getString("member_id").equals(row.getString("memberId")));
        Store.table("dynamics").removeIf(row -> seller.getString("member_id").equals(row.getString("memberId")));
        seller.remove("lat");
    }

    private MineHomeActivity open() {
        MineHomeActivity page = Robolectric.buildActivity(MineHomeActivity.class,
                new Intent().putExtra("memberId", seller.getString("member_id"))).setup().get();
        // The gift button turning visible marks the end of the page's load; reading texts before
        // that could see empty views.
        Harness.await(() -> page.findViewById(R.id.bt_gift).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String text(MineHomeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A click, then the main looper idles (ButterKnife's debounce lets the next click through). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup(int id) {
        // Reads the newest popup, so it must run after the click that opens the wanted popup and
        // before any other popup opens.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void showsTheProfileTheSkillItsReviewsAndTheGifts() {
        JSONObject buyer = Store.addMember("136" + (10000000 + Store.nextId()), "x");
        buyer.put("nick_name", "小白");
        JSONObject order = JSON.parseObject("{\"orderCode\":\"R1\",\"starRating\":\"4\",\"ratingContent\":\"很好\","
                + "\"ratingTime\":\"2026-12-01 10:00:00\"}");
        // A rated order by another member on this skill; it yields the review count of 1, the
        // order count of 1 and one row in the review list.
        order.put("buyerId", buyer.getString("member_id"));
        order.put("memberTechId", skill.getString("memberTechId"));
        Store.table("orders").add(order);

        MineHomeActivity page = open();

        assertEquals("阿青", text(page, R.id.tv_nickname));
        // The distance follows from the positions set in sellerWithSkill: 0.01 degrees of
        // latitude, about 1.11 km, rounded to one decimal.
        assertEquals("1.1km", text(page, R.id.tv_distance));
        assertEquals("评价(1)", text(page, R.id.tv_evaluate));
        assertEquals("1条", text(page, R.id.tv_receive_order_number));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_skill_introduce)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_user_evaluate)).getAdapter().getItemCount());
    }

    @Test
    public void orderingASkillCreatesTheOrderAndOpensPayment() {
        MineHomeActivity page = open();
        click(page.findViewById(R.id.bt_down_order));
        Harness.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DownOrderActivity.class.getName(), next.getComponent().getClassName());
        CreateOrderBean.ResultBean data = (CreateOrderBean.ResultBean) next.getSerializableExtra("data");
        JSONObject order = Store.find("orders", "orderCode", data.getOrderCode());
        assertEquals(me.getString("member_id"), order.getString("buyerId"));
        // The order sum is the skill's price of 30 for a single unit.
        assertEquals(30.0, order.getDoubleValue("orderSum"), 0);
        assertEquals("王者荣耀", data.getTechName());
    }

    @Test
    public void anOrderIsRefusedByAMemberWhoBlacklistedMeOrForAClosedSkill() {
        JSONObject black = new JSONObject();
        // The seller blacklists me here, the opposite direction to the menu test, and ordering is
        // refused at once without an order row.
        black.put("member_id", seller.getString("member_id"));
        black.put("black_member_id", me.getString("member_id"));
        Store.table("blacks").add(black);
        MineHomeActivity page = open();
        click(page.findViewById(R.id.bt_down_order));
        assertEquals("您的订单被对方拒接了。", ShadowToast.getTextOfLatestToast());
        Store.table("blacks").remove(black);

        page = open();
        // The status is changed after the page has loaded, so the refusal shows that ordering
        // checks the skill's status again at click time.
        skill.put("memberTechStatus", "3");
        click(page.findViewById(R.id.bt_down_order));
        Harness.await(() -> "该技能暂不接单".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt created an order for me.
        assertNull(Store.find("orders", "buyerId", me.getString("member_id")));
    }

    @Test
    public void tappingPlayOnASkillWithNoVoiceLeavesTheClipAtZero() {
        MineHomeActivity page = open();
        RecyclerView introduce = page.findViewById(R.id.rv_skill_introduce);
        Harness.await(() -> introduce.getAdapter() != null);

        click(page.findViewById(R.id.ll_play_recording));
        // The skill has no voice clip, so playing leaves the duration text at zero.
        assertEquals("00:00:00''", text(page, R.id.tv_recording_duration));
    }

    /** The type and sum of the newest row of the signed-in member's ledger, as the ledger screen shows it. */
    private static String newest(String type) {
        // The type extra picks the ledger the screen shows; the rows belong to whoever owns the
        // stored token, and row 0 is the newest.
        DiamondMoneyGiftDetailActivity ledger = Robolectric.buildActivity(DiamondMoneyGiftDetailActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        RecyclerView list = ledger.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.tv_type)).getText() + " " + ((TextView) row.findViewById(R.id.tv_gift_earnings)).getText();
    }

    @Test
    public void aGiftCostsMyDiamondsGivesThemCharmAndShowsInBothLedgers() {
        // 20 diamonds; two of gift 1 cost 10, so 20 - 10 leaves 10, and the seller's charm rises
        // by the same 10.
        me.put("diamond", 20);
        MineHomeActivity page = open();
        click(page.findViewById(R.id.bt_gift));
        Harness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        GridView grid = (GridView) popup(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ((TextView) popup(R.id.et_gift_number)).setText("2");
        click(popup(R.id.bt_gift));
        Harness.await(() -> "对方已收到您的打赏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, me.getIntValue("diamond"));
        assertEquals(10, seller.getIntValue("charm"));
        assertEquals("打赏 -10", newest("diamond"));
        // Switching the token to the seller's makes the next ledger screen load the seller's gift
        // earnings instead of mine.
        SpUtils.put("token", Store.issueToken(seller));
        assertEquals("收益 +10", newest("gift"));
    }

    @Test
    public void aGiftBeyondMyDiamondsIsRefused() {
        // Three diamonds are too few for gift 1 at the default count, so the gift is refused and
        // the balance stays at 3.
        me.put("diamond", 3);
        MineHomeActivity page = open();
        click(page.findViewById(R.id.bt_gift));
        Harness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        GridView grid = (GridView) popup(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(popup(R.id.bt_gift));
        Harness.await(() -> "钻石数量不够，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, me.getIntValue("diamond"));
    }

    @Test
    public void theMoreMenuPutsTheMemberOnMyBlacklist() {
        MineHomeActivity page = open();
        click(page.findViewById(R.id.iv_title_right));
        click(popup(R.id.tv_blacklist));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The blacklist row has me as member_id and the seller as black_member_id, the opposite
        // direction to the refused-order test.
        Harness.await(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject row = Store.find("blacks", "black_member_id", seller.getString("member_id"));
        assertEquals(me.getString("member_id"), row.getString("member_id"));
        Store.table("blacks").remove(row);
    }

    @Test
    public void sharingGoesThroughQqAndWeChat() {
        MineHomeActivity page = open();
        click(page.findViewById(R.id.iv_share));
        click(popup(R.id.ll_qq));
        // With no test account set, the QQ share ends as cancelled.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // With a test account set the QQ space share succeeds; the account is reset to nulls
        // afterwards so later tests start without one.
        Tencent.setTestAccount("open1", "QQ", "男", "");
        click(popup(R.id.ll_qq_space));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Tencent.setTestAccount(null, null, null, null);
        click(popup(R.id.ll_wx));
        // Under Robolectric the WeChat app is not installed, so the share stops at the
        // please-install toast.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }
}
