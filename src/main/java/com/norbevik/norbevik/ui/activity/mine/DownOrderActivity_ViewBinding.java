/*
 * Connects DownOrderActivity's bound fields to views found in the source view and routes clicks on
 * six of them to onViewClicked. The constructor looks up every view by id, casts it to its field's
 * type and keeps the six clickable ones in private fields. unbind later clears the activity's
 * fields and those listeners, and may run only once per binding.
 */
package com.norbevik.norbevik.ui.activity.mine;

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
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * The bound on T lets the binding serve DownOrderActivity or a subclass; target is held until
 * unbind clears it.
 */
public class DownOrderActivity_ViewBinding<T extends DownOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here, apart from the target's field, so unbind can still remove
   * its listener after that field is nulled.
   */
  private View viewSelectTime;

  private View viewWxzf;

  private View viewZfbzf;

  private View viewYezf;

  private View viewBtPay;

  private View viewDiscountCoupon;

  /**
   * Each required lookup throws with the quoted field and method description when the id is
   * absent, so a layout missing any of these views fails at bind time instead of on first use.
   */
  public DownOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found, cast into the field, saved and
    // given a listener before the next lookup overwrites it.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiscountCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon_hint, "field 'tvDiscountCouponHint'", TextView.class);
    target.ivDiscountCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_discount_coupon_status, "field 'ivDiscountCouponStatus'", ImageView.class);
    target.tvDiscountCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon_money, "field 'tvDiscountCouponMoney'", TextView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewSelectTime = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap on a row or on pay fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are found and cast in a single call and are not saved separately.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivPitchonWx = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_wx, "field 'ivPitchonWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wxzf, "field 'rlWxzf' and method 'onViewClicked'");
    target.rlWxzf = Utils.castView(view, R.id.rl_wxzf, "field 'rlWxzf'", RelativeLayout.class);
    viewWxzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPitchonZfb = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_zfb, "field 'ivPitchonZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfbzf, "field 'rlZfbzf' and method 'onViewClicked'");
    target.rlZfbzf = Utils.castView(view, R.id.rl_zfbzf, "field 'rlZfbzf'", RelativeLayout.class);
    viewZfbzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPitchonYe = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_ye, "field 'ivPitchonYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yezf, "field 'rlYezf' and method 'onViewClicked'");
    target.rlYezf = Utils.castView(view, R.id.rl_yezf, "field 'rlYezf'", RelativeLayout.class);
    viewYezf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onViewClicked'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    viewDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field on the target and detaches the six listeners, so neither the activity
   * nor the views keep references to each other through this binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws here instead of failing on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvOrderNumber = null;
    target.tvOrderType = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvDiscountCouponHint = null;
    target.ivDiscountCouponStatus = null;
    target.tvDiscountCouponMoney = null;
    target.llSelectTime = null;
    target.tvMoney = null;
    target.ivPitchonWx = null;
    target.rlWxzf = null;
    target.ivPitchonZfb = null;
    target.rlZfbzf = null;
    target.ivPitchonYe = null;
    target.rlYezf = null;
    target.btPay = null;
    target.llDiscountCoupon = null;

    // Listeners are cleared through the saved views because the target's fields were nulled just
    // above.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewWxzf.setOnClickListener(null);
    viewWxzf = null;
    viewZfbzf.setOnClickListener(null);
    viewZfbzf = null;
    viewYezf.setOnClickListener(null);
    viewYezf = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
    viewDiscountCoupon.setOnClickListener(null);
    viewDiscountCoupon = null;

    this.target = null;
  }
}
