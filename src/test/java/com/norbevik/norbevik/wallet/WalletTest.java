/*
 * Robolectric tests of the wallet, ledger, withdrawal and bank card screens, with static helpers
 * that SecurityTest also imports. member() prepares server-side rows for a signed-in member,
 * start() opens a screen with an optional type extra, and tap() clicks and then drains the main
 * looper so the click's handlers have run before the next assert. Screens that need the server's
 * answer are waited on through Harness.await, while checks the screen makes by itself are asserted
 * right after the tap. Popups are found through the latest PopupWindow, and started screens
 * through next(), which takes intents off Robolectric's queue one at a time.
 */
package com.norbevik.norbevik.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.BankcardActivity;
import com.norbevik.norbevik.ui.activity.mine.BankcardActivity2;
import com.norbevik.norbevik.ui.activity.mine.DiamondMoneyGiftDetailActivity;
import com.norbevik.norbevik.ui.activity.mine.MineWalletActivity;
import com.norbevik.norbevik.ui.activity.mine.MineWithdrawDepositActivity;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.Store;
import server.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Earlier tests' screens may still hold the app's shared pool (countdowns): start a fresh one. */
    @Before
    public void freshPool() {
        ThreadPoolManager.getInstance().shutdown();
    }

    /** A signed-in member with a real-name record, and a bank card unless none is wanted. */
    static JSONObject member(boolean card) {
        JSONObject member = Harness.signIn();
        JSONObject record = new JSONObject();
        record.put("member_id", member.getString("member_id"));
        // auth_id is "a" plus the member id, so each member's record has its own id; e.g. member 7
        // gets a7.
        record.put("auth_id", "a" + member.getString("member_id"));
        Store.table("realnames").add(record);
        if (card) {
            JSONObject row = new JSONObject();
            // Each field holds its own name plus 1, e.g. bankName becomes bankName1, which the
            // withdrawal test expects to see as the bank.
            for (String k : new String[]{"name", "bankName", "bankNum", "province", "city", "bankAddr"}) row.put(k, k + "1");
            row.put("memberId", member.getString("member_id"));
            Store.table("bankcards").add(row);
        }
        return member;
    }

    static <T extends Activity> T start(Class<T> screen, String type) {
        // Every screen gets a type extra; tests pass null where they need no type, and
        // getStringExtra then gives null.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View popup(int id) {
        // This is the application's latest popup, so an older popup stays the one searched until a
        // newer one opens.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null until the screen's answer has opened a popup, so awaits can wait for it.
        return window == null ? null : window.getContentView().findViewById(id);
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        // Takes the next intent off Robolectric's queue of activities started by this screen, so
        // each call returns a different one, and null once the queue is empty.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void walletShowsBalancesAndOpensItsScreens() {
        JSONObject member = member(true);
        // Balances are set on the member before the screen starts, so the screen's load from the
        // server returns them.
        member.put("balance", 88.5);
        member.put("diamond", 120);
        member.put("charm", 70000);
        MineWalletActivity wallet = start(MineWalletActivity.class, null);
        // bankInformationStatus is a private field of the screen; it turning non-null is the sign
        // that the screen's server data has arrived.
        Harness.await(() -> ReflectionHelpers.getField(wallet, "bankInformationStatus") != null);
        // 88.5 is shown with two decimals as 88.50, while diamond and charm are shown as whole
        // numbers.
        assertEquals("88.50", text(wallet, R.id.tv_money_count));
        assertEquals("120", text(wallet, R.id.tv_diamond_count));
        assertEquals("70000", text(wallet, R.id.tv_award_count));
        tap(wallet.findViewById(R.id.tv_diamond_recharge));
        // Each tap is followed by next(), so every check reads only the intent that the latest tap
        // started.
        Intent recharge = next(wallet);
        assertTrue(recharge.getComponent().getClassName().endsWith("RechargeActivity"));
        assertEquals("diamond", recharge.getStringExtra("type"));
        tap(wallet.findViewById(R.id.tv_award_detail));
        assertEquals("gift", next(wallet).getStringExtra("type"));
        tap(wallet.findViewById(R.id.ll_discount_coupon));
        assertTrue(next(wallet).getComponent().getClassName().endsWith("MineDiscountCouponActivity"));
        tap(wallet.findViewById(R.id.tv_money_withdraw_deposit));
        Intent withdraw = next(wallet);
        assertEquals(MineWithdrawDepositActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("money", withdraw.getStringExtra("type"));
    }

    @Test
    public void walletWithoutCardLeadsToBankcard() {
        member(false);
        MineWalletActivity wallet = start(MineWalletActivity.class, null);
        Harness.await(() -> ReflectionHelpers.getField(wallet, "bankInformationStatus") != null);
        // With no bank card row for the member, this tap opens a popup rather than a screen.
        tap(wallet.findViewById(R.id.tv_award_withdraw_deposit));
        assertEquals("您还未绑定银行卡", ((TextView) popup(R.id.tv_title)).getText().toString());
        tap(popup(R.id.bt_affirm));
        assertEquals(BankcardActivity.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void ledgerIsPagedOnScrollAndColoured() {
        JSONObject member = Harness.signIn();
        // 25 entries: 24 recharges of +10 and then, last, one gift of -5.
        for (int i = 0; i < 24; i++) Wallet.record(member, "diamond", "+10", "1", "recharge");
        Wallet.record(member, "diamond", "-5", "2", "gift");
        DiamondMoneyGiftDetailActivity ledger = start(DiamondMoneyGiftDetailActivity.class, "diamond");
        RecyclerView list = ledger.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        // The first page holds 20 of them.
        assertEquals(20, list.getAdapter().getItemCount());
        TextView type = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type);
        // Position 0 shows the gift, which was recorded last, so the newest entries come first;
        // its type is shown in blue.
        assertEquals("打赏", type.getText().toString());
        assertEquals(ledger.getResources().getColor(R.color.blue), type.getCurrentTextColor());
        scrollToEnd(list);
        // The second page brings the remaining 5, making 25.
        Harness.await(() -> list.getAdapter().getItemCount() == 25);
        scrollToEnd(list);
        // A third load finds nothing: the screen toasts that there is no more data, and the count
        // stays at 25.
        Harness.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, list.getAdapter().getItemCount());
    }

    static void scrollToEnd(RecyclerView list) {
        // Scrolls toward the last item, then runs the main looper over five seconds of fake time
        // so the smooth scroll and the load it triggers can go on.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void withdrawChecksAmountThenServerTakesTheMoney() {
        JSONObject member = member(true);
        member.put("balance", 100.0);
        member.put("pay_pwd", EncryptUtils.encrypt("123456"));
        MineWithdrawDepositActivity screen = start(MineWithdrawDepositActivity.class, "money");
        // 100.0 is shown as ¥100.00 once the screen has the member's balance.
        Harness.await(() -> text(screen, R.id.tv_possess_money).equals("¥100.00"));
        assertEquals("bankName1", text(screen, R.id.tv_bank));
        EditText amount = screen.findViewById(R.id.et_withdraw_deposit_money);
        // 5 is under the minimum of 10 and is refused on the screen.
        amount.setText("5");
        tap(screen.findViewById(R.id.bt_withdraw_deposit));
        assertEquals("每次提现不能少于10金额", ShadowToast.getTextOfLatestToast());
        // 200 is over the balance of 100, and the toast repeats the amount.
        amount.setText("200");
        tap(screen.findViewById(R.id.bt_withdraw_deposit));
        assertEquals("您的提现余额不足：200", ShadowToast.getTextOfLatestToast());
        // 40 passes both checks and opens the verification popup with its SMS and pay-password
        // fields.
        amount.setText("40");
        tap(screen.findViewById(R.id.bt_withdraw_deposit));
        View sms = popup(R.id.tv_send_verify);
        tap(sms);
        // Waits for the stored code and for the sent toast before the code is typed into the
        // popup.
        Harness.await(() -> Store.smsCodes.containsKey(member.getString("telephone")));
        Harness.await(() -> "短信发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) popup(R.id.et_gain_verify)).setText(Store.smsCodes.get(member.getString("telephone")));
        ((EditText) popup(R.id.et_paypassword)).setText("654321");
        tap(popup(R.id.tv_deposit));
        // A valid code with the wrong pay password is refused by the server.
        Harness.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) popup(R.id.et_paypassword)).setText("123456");
        tap(popup(R.id.tv_deposit));
        // 100 - 40 leaves 60 on the member once the server takes the money.
        Harness.await(() -> member.getDoubleValue("balance") == 60.0);
        // popup() looks only in the latest popup, so tv_hint is found only after the result popup
        // has replaced the verification popup.
        Harness.await(() -> popup(R.id.tv_hint) != null);
        assertEquals("提现成功，请耐心等待！", ((TextView) popup(R.id.tv_hint)).getText().toString());
        tap(popup(R.id.bt_affirm));
        // Confirming the result popup closes the withdrawal screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoneDotAsTheWithdrawalAmountIsRefusedWithoutAVerifyPopup() {
        JSONObject member = member(true);
        member.put("balance", 100.0);
        member.put("pay_pwd", EncryptUtils.encrypt("123456"));
        MineWithdrawDepositActivity screen = start(MineWithdrawDepositActivity.class, "money");
        Harness.await(() -> text(screen, R.id.tv_possess_money).equals("¥100.00"));
        ((EditText) screen.findViewById(R.id.et_withdraw_deposit_money)).setText(".");
        tap(screen.findViewById(R.id.bt_withdraw_deposit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // This test opened no popup before, so null shows that the verification popup never
        // appeared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void withdrawHintsLeadToVerification() {
        Harness.signIn();
        // A member with no real-name record: the gift withdrawal screen shows a hint popup when it
        // opens.
        MineWithdrawDepositActivity unverified = start(MineWithdrawDepositActivity.class, "gift");
        Harness.await(() -> popup(R.id.tv_hint) != null);
        assertEquals("您还没实名认证", ((TextView) popup(R.id.tv_hint)).getText().toString());
        tap(popup(R.id.bt_affirm));
        assertEquals("message_verify_realname", next(unverified).getStringExtra("type"));

        // A second member, now with a real-name record and a card but no pay password, and 20000
        // charm.
        member(true).put("charm", 20000);
        MineWithdrawDepositActivity noPayPwd = start(MineWithdrawDepositActivity.class, "gift");
        Harness.await(() -> text(noPayPwd, R.id.tv_gift_money).equals("20000"));
        // Withdrawing without a pay password brings the hint popup, which leads to pay-password
        // verification.
        tap(noPayPwd.findViewById(R.id.bt_withdraw_deposit));
        assertEquals("您还未设置支付密码", ((TextView) popup(R.id.tv_hint)).getText().toString());
        tap(popup(R.id.bt_affirm));
        assertEquals("message_verify_paypwd", next(noPayPwd).getStringExtra("type"));
    }

    @Test
    public void bankcardNeedsRealNameThenIsAddedThroughThePickers() {
        Harness.signIn();
        BankcardActivity unverified = start(BankcardActivity.class, null);
        // Without a real-name record the bank card screen shows a popup once it has loaded; its
        // affirm leads to real-name verification.
        Harness.await(() -> popup(R.id.bt_affirm) != null);
        tap(popup(R.id.bt_affirm));
        assertEquals("message_verify_realname", next(unverified).getStringExtra("type"));

        JSONObject member = member(false);
        BankcardActivity card = start(BankcardActivity.class, null);
        // The private field bankcard turning non-null marks that the screen has loaded the
        // member's card data.
        Harness.await(() -> ReflectionHelpers.getField(card, "bankcard") != null);
        tap(card.findViewById(R.id.bt_increase_bankcard));
        BankcardActivity2 form = Robolectric.buildActivity(BankcardActivity2.class, next(card)).setup().get();
        // bankNames must be filled before the bank picker opens, or its list has nothing to pick.
        Harness.await(() -> ReflectionHelpers.getField(form, "bankNames") != null);
        tap(form.findViewById(R.id.rl_open_bank));
        ListView banks = (ListView) popup(R.id.listview);
        // Picks the entry at position 1; the stored bankName is later compared with what the
        // screen shows, not with a fixed name.
        banks.performItemClick(null, 1, 1);
        tap(form.findViewById(R.id.rl_open_city));
        // Confirms the city picker with its preset choice, finding the button by its label in the
        // dialog's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("海南省-海口市-龙华区", text(form, R.id.tv_open_city));
        ((EditText) form.findViewById(R.id.et_open_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_bankcard_number)).setText("6222020200112233");
        ((EditText) form.findViewById(R.id.et_affirm_bankcard_number)).setText("6222020200112234");
        // The two card numbers differ in their last digit, and the screen refuses them.
        tap(form.findViewById(R.id.bt_increase_bankcard));
        assertEquals("两次银行卡号输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_affirm_bankcard_number)).setText("6222020200112233");
        tap(form.findViewById(R.id.bt_increase_bankcard));
        Harness.await(form::isFinishing);
        JSONObject stored = Store.find("bankcards", "memberId", member.getString("member_id"));
        assertEquals(text(form, R.id.tv_open_bank), stored.getString("bankName"));
        // The stored city leaves out the province shown on screen: 海南省-海口市-龙华区 is stored as
        // 海口市-龙华区.
        assertEquals("海口市-龙华区", stored.getString("city"));
        assertEquals("6222020200112233", stored.getString("bankNum"));
        // Reopening the bank card screen shows the stored number.
        BankcardActivity bound = start(BankcardActivity.class, null);
        Harness.await(() -> text(bound, R.id.tv_bankcard_number).equals("6222020200112233"));
    }

    /** Clicks the view under root that shows the text. */
    static boolean click(View root, String label) {
        // Searches depth-first in child order; a TextView, Buttons included, whose whole text
        // equals label is tapped. E.g. in a dialog with 取消 before 确定, only 确定 is tapped.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A true from a child ends the search, so only the first match is ever tapped.
                if (click(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        // False when nothing under root shows the label, and then nothing is tapped.
        return false;
    }
}
