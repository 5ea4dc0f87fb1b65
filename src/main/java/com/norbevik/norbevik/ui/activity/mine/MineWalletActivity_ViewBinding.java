/*
 * Binds MineWalletActivity's views into its fields and forwards clicks on eight of them to the
 * activity's onViewClicked(View), whose switch handles the same eight ids. The constructor fills
 * all thirteen target fields from the inflated source view. The three balance counts and the
 * coupon count get no listener, because they only display text. unbind() clears the fields,
 * detaches the eight listeners and rejects a second call, so it must run at most once per binding.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * 我的钱包
 */
public class MineWalletActivity_ViewBinding<T extends MineWalletActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  protected T target;

  /**
   * Clickable views are also kept here, so unbind() can remove their listeners after the target's
   * own fields have been nulled.
   */
  private View tvDiamondDetailView;

  private View tvDiamondRechargeView;

  private View tvMoneyDetailView;

  private View tvMoneyRechargeView;

  private View tvMoneyWithdrawDepositView;

  private View tvAwardDetailView;

  private View tvAwardWithdrawDepositView;

  private View llDiscountCouponView;

  /**
   * Must run on the UI thread after the layout holding every bound id is inflated, because any
   * missing id or mismatched type throws at once.
   */
  @UiThread
  public MineWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view is only found and cast; the activity sets its text and colour in initView.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    // The lookup is untyped first so the same view can be cast into the field and also kept for
    // unbind(). The message names the field and the handler to pinpoint a layout mismatch.
    view = Utils.findRequiredView(source, R.id.tv_diamond_detail, "field 'tvDiamondDetail' and method 'onViewClicked'");
    target.tvDiamondDetail = Utils.castView(view, R.id.tv_diamond_detail, "field 'tvDiamondDetail'", TextView.class);
    tvDiamondDetailView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap on a recharge link starts the recharge screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Count views are bound without a listener; the activity's showAccountBalance writes into
    // them.
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_diamond_recharge, "field 'tvDiamondRecharge' and method 'onViewClicked'");
    target.tvDiamondRecharge = Utils.castView(view, R.id.tv_diamond_recharge, "field 'tvDiamondRecharge'", TextView.class);
    tvDiamondRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onViewClicked'");
    target.tvMoneyDetail = Utils.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'", TextView.class);
    tvMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_recharge, "field 'tvMoneyRecharge' and method 'onViewClicked'");
    target.tvMoneyRecharge = Utils.castView(view, R.id.tv_money_recharge, "field 'tvMoneyRecharge'", TextView.class);
    tvMoneyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_withdraw_deposit, "field 'tvMoneyWithdrawDeposit' and method 'onViewClicked'");
    target.tvMoneyWithdrawDeposit = Utils.castView(view, R.id.tv_money_withdraw_deposit, "field 'tvMoneyWithdrawDeposit'", TextView.class);
    tvMoneyWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_award_detail, "field 'tvAwardDetail' and method 'onViewClicked'");
    target.tvAwardDetail = Utils.castView(view, R.id.tv_award_detail, "field 'tvAwardDetail'", TextView.class);
    tvAwardDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAwardCount = Utils.findRequiredViewAsType(source, R.id.tv_award_count, "field 'tvAwardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_award_withdraw_deposit, "field 'tvAwardWithdrawDeposit' and method 'onViewClicked'");
    target.tvAwardWithdrawDeposit = Utils.castView(view, R.id.tv_award_withdraw_deposit, "field 'tvAwardWithdrawDeposit'", TextView.class);
    tvAwardWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon count is bound here, while the coupon tap is handled on its parent layout bound
    // next.
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // The whole coupon row is clickable, so it is cast to LinearLayout rather than a text view.
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onViewClicked'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    llDiscountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its view references, so views the activity reads after
    // this point are null.
    target.commonTitleView = null;
    target.tvDiamondDetail = null;
    target.tvDiamondCount = null;
    target.tvDiamondRecharge = null;
    target.tvMoneyDetail = null;
    target.tvMoneyCount = null;
    target.tvMoneyRecharge = null;
    target.tvMoneyWithdrawDeposit = null;
    target.tvAwardDetail = null;
    target.tvAwardCount = null;
    target.tvAwardWithdrawDeposit = null;
    target.tvCouponCount = null;
    target.llDiscountCoupon = null;

    // Detaching each listener removes the anonymous listener's reference back to the activity
    // before the view field itself is cleared.
    tvDiamondDetailView.setOnClickListener(null);
    tvDiamondDetailView = null;
    tvDiamondRechargeView.setOnClickListener(null);
    tvDiamondRechargeView = null;
    tvMoneyDetailView.setOnClickListener(null);
    tvMoneyDetailView = null;
    tvMoneyRechargeView.setOnClickListener(null);
    tvMoneyRechargeView = null;
    tvMoneyWithdrawDepositView.setOnClickListener(null);
    tvMoneyWithdrawDepositView = null;
    tvAwardDetailView.setOnClickListener(null);
    tvAwardDetailView = null;
    tvAwardWithdrawDepositView.setOnClickListener(null);
    tvAwardWithdrawDepositView = null;
    llDiscountCouponView.setOnClickListener(null);
    llDiscountCouponView = null;

    // Cleared last, because the check at the top of this method depends on it to detect a repeat
    // call.
    this.target = null;
  }
}
