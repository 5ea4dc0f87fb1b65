/*
 * Binds the views of MineFagment's inflated layout to the fragment's package-visible fields and
 * routes its clickable views to onViewClicked. The constructor looks up each required id in the
 * source view, casts it to the field's type, and for the fifteen clickable ones also attaches a
 * debouncing listener and keeps the view in a private field. unbind reverses this: it nulls every
 * bound field on the fragment, detaches each stored listener and drops the target, after which a
 * second unbind throws. The constructor needs a layout that has already been inflated, and after
 * unbind the fragment's view fields are null.
 */
package com.norbevik.norbevik.ui.feagment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CircleImageView;

/**
 * T is bounded by MineFagment so the binder can write that class's fields and call its
 * onViewClicked, and it also accepts subclasses.
 */
public class MineFagment_ViewBinding<T extends MineFagment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These fields hold only views that got a click listener, so unbind can remove exactly those
     * listeners; views bound without a listener have no entry here.
     */
    private View ivHeadPortraitView;
    private View btLoginPersonageHomeView;
    private View ivSettingView;
    private View tvWalletView;
    private View llAccountBalanceView;
    private View llDiscountCouponView;
    private View llGiftEarningsView;
    private View rlMineSkillView;
    private View rlInviteCashView;
    private View rlCustomerServiceView;
    private View rlRegardNorbevikView;
    private View tvOrderCentreView;
    private View llAwaitReceiveOrderView;
    private View llOrderUnderwayView;
    private View llOrderRefundAffirmView;

    /**
     * Runs the lookups in layout-field order; any missing id or wrong view type stops binding with
     * an exception before the remaining fields are set.
     */
    public MineFagment_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for every clickable view: it is looked up, cast, stored and given
        // its listener before the next lookup overwrites it.
        View view;
        // findRequiredView throws when the id is absent; the description string names both the
        // field and the click method so the message says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
        // castView checks the found view against the field's class and throws with the field name
        // on a mismatch, so the assignment below cannot hold a wrong type.
        target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", CircleImageView.class);
        ivHeadPortraitView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap on one view starts its screen only once; doClick forwards
        // the view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only displayed use findRequiredViewAsType, which does the lookup and type
        // check in one call and keeps no extra reference.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvVipgrade = Utils.findRequiredViewAsType(source, R.id.tv_vipgrade, "field 'tvVipgrade'", TextView.class);
        // The button is a Button in the layout; its click decides between the personal home page
        // and login, based on the stored token.
        view = Utils.findRequiredView(source, R.id.bt_login_personage_home, "field 'btLoginPersonageHome' and method 'onViewClicked'");
        target.btLoginPersonageHome = Utils.castView(view, R.id.bt_login_personage_home, "field 'btLoginPersonageHome'", Button.class);
        btLoginPersonageHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The settings icon follows the same pattern; its click is handled by a
        // startActivityForResult branch in onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
        target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
        tvWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance text itself is not clickable; taps are caught by the enclosing balance row
        // bound next.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account_balance, "field 'llAccountBalance' and method 'onViewClicked'");
        target.llAccountBalance = Utils.castView(view, R.id.ll_account_balance, "field 'llAccountBalance'", LinearLayout.class);
        llAccountBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Coupon count and earnings text are bound plain, while the rows around them carry
        // listeners.
        target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onViewClicked'");
        target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
        llDiscountCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEarningsMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnings_money, "field 'tvEarningsMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gift_earnings, "field 'llGiftEarnings' and method 'onViewClicked'");
        target.llGiftEarnings = Utils.castView(view, R.id.ll_gift_earnings, "field 'llGiftEarnings'", LinearLayout.class);
        llGiftEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the remaining rows repeats the lookup, cast, store and listener steps; adding a
        // new clickable view needs a matching private field and a matching cleanup step in unbind.
        view = Utils.findRequiredView(source, R.id.rl_mine_skill, "field 'rlMineSkill' and method 'onViewClicked'");
        target.rlMineSkill = Utils.castView(view, R.id.rl_mine_skill, "field 'rlMineSkill'", RelativeLayout.class);
        rlMineSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order-centre container is bound without a listener; the order-centre text inside it
        // is the clickable part.
        target.rlOrderCenter = Utils.findRequiredViewAsType(source, R.id.rl_order_center, "field 'rlOrderCenter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_invite_cash, "field 'rlInviteCash' and method 'onViewClicked'");
        target.rlInviteCash = Utils.castView(view, R.id.rl_invite_cash, "field 'rlInviteCash'", RelativeLayout.class);
        rlInviteCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onViewClicked'");
        target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
        rlCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_regard_norbevik, "field 'rlRegardNorbevik' and method 'onViewClicked'");
        target.rlRegardNorbevik = Utils.castView(view, R.id.rl_regard_norbevik, "field 'rlRegardNorbevik'", RelativeLayout.class);
        rlRegardNorbevikView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_centre, "field 'tvOrderCentre' and method 'onViewClicked'");
        target.tvOrderCentre = Utils.castView(view, R.id.tv_order_centre, "field 'tvOrderCentre'", TextView.class);
        tvOrderCentreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each order badge text is bound plain, and its surrounding row gets the listener, so a
        // tap anywhere on the row is handled by onViewClicked.
        target.tvAwaitReceiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_await_receive_order, "field 'tvAwaitReceiveOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_await_receive_order, "field 'llAwaitReceiveOrder' and method 'onViewClicked'");
        target.llAwaitReceiveOrder = Utils.castView(view, R.id.ll_await_receive_order, "field 'llAwaitReceiveOrder'", LinearLayout.class);
        llAwaitReceiveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderUnderway = Utils.findRequiredViewAsType(source, R.id.tv_order_underway, "field 'tvOrderUnderway'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_underway, "field 'llOrderUnderway' and method 'onViewClicked'");
        target.llOrderUnderway = Utils.castView(view, R.id.ll_order_underway, "field 'llOrderUnderway'", LinearLayout.class);
        llOrderUnderwayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refund badge text is among the views showOrderStateCount shows or hides by count.
        target.tvOrderRefundAffirm = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_affirm, "field 'tvOrderRefundAffirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_refund_affirm, "field 'llOrderRefundAffirm' and method 'onViewClicked'");
        target.llOrderRefundAffirm = Utils.castView(view, R.id.ll_order_refund_affirm, "field 'llOrderRefundAffirm'", LinearLayout.class);
        llOrderRefundAffirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The background image is bound last and has no listener; onNotLoggedIn and showMineInfo
        // set its bitmap.
        target.ivPictureBac = Utils.findRequiredViewAsType(source, R.id.iv_picture_bac, "field 'ivPictureBac'", ImageView.class);
    }

    /**
     * Called when the fragment's view is torn down; it removes the fragment's references to views
     * and the views' listeners.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled, including views without listeners, so the fragment holds no
        // reference to the old layout.
        target.ivHeadPortrait = null;
        target.tvNickname = null;
        target.tvVipgrade = null;
        target.btLoginPersonageHome = null;
        target.ivSetting = null;
        target.tvWallet = null;
        target.tvBalance = null;
        target.llAccountBalance = null;
        target.tvCouponCount = null;
        target.llDiscountCoupon = null;
        target.tvEarningsMoney = null;
        target.llGiftEarnings = null;
        target.rlMineSkill = null;
        target.rlOrderCenter = null;
        target.rlInviteCash = null;
        target.rlCustomerService = null;
        target.rlRegardNorbevik = null;
        target.tvOrderCentre = null;
        target.tvAwaitReceiveOrder = null;
        target.llAwaitReceiveOrder = null;
        target.tvOrderUnderway = null;
        target.llOrderUnderway = null;
        target.tvOrderRefundAffirm = null;
        target.llOrderRefundAffirm = null;
        target.ivPictureBac = null;

        // Listeners are removed from each stored view because each anonymous listener keeps a
        // reference to the target fragment.
        ivHeadPortraitView.setOnClickListener(null);
        ivHeadPortraitView = null;
        btLoginPersonageHomeView.setOnClickListener(null);
        btLoginPersonageHomeView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvWalletView.setOnClickListener(null);
        tvWalletView = null;
        llAccountBalanceView.setOnClickListener(null);
        llAccountBalanceView = null;
        llDiscountCouponView.setOnClickListener(null);
        llDiscountCouponView = null;
        llGiftEarningsView.setOnClickListener(null);
        llGiftEarningsView = null;
        rlMineSkillView.setOnClickListener(null);
        rlMineSkillView = null;
        rlInviteCashView.setOnClickListener(null);
        rlInviteCashView = null;
        rlCustomerServiceView.setOnClickListener(null);
        rlCustomerServiceView = null;
        rlRegardNorbevikView.setOnClickListener(null);
        rlRegardNorbevikView = null;
        tvOrderCentreView.setOnClickListener(null);
        tvOrderCentreView = null;
        llAwaitReceiveOrderView.setOnClickListener(null);
        llAwaitReceiveOrderView = null;
        llOrderUnderwayView.setOnClickListener(null);
        llOrderUnderwayView = null;
        llOrderRefundAffirmView.setOnClickListener(null);
        llOrderRefundAffirmView = null;

        // Cleared last, after all fields are reset, so the null check above only passes once.
        this.target = null;
    }
}
