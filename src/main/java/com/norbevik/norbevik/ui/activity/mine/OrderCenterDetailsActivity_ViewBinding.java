/*
 * Connects the views of the order details screen to fields of OrderCenterDetailsActivity and
 * routes taps to it. The constructor looks up each view in the given root by resource id, casts it
 * to the field's type and stores it on the target. Nine clickable views also get a debouncing
 * listener that calls the target's single onViewClicked(View). Those nine views are kept in
 * private fields so that unbind can detach their listeners after it clears every target field. The
 * binding is one-shot: create it once per inflated layout and call unbind once when the screen is
 * torn down.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * The type parameter lets a subclass of the activity reuse this binding. Because the constructor
 * assigns the target's fields directly, they must not be private and must be visible from this
 * package.
 */
public class OrderCenterDetailsActivity_ViewBinding<T extends OrderCenterDetailsActivity> implements Unbinder {
  /**
   * Null after unbind. The guard at the top of unbind relies on this to reject a second call.
   */
  protected T target;

  /**
   * Holds the click source apart from target.btContactTa, because unbind nulls the target field
   * before it detaches this listener. The other private view fields below follow the same pattern.
   */
  private View viewBtContactTa;

  private View viewBtGift;

  /**
   * The five tappable star views for entering a rating all share one handler, so the target tells
   * them apart only by v.getId().
   */
  private View viewIv1starEvaluate;

  private View viewIv2starEvaluate;

  private View viewIv3starEvaluate;

  private View viewIv4starEvaluate;

  private View viewIv5starEvaluate;

  private View viewBtDownOrderDetails;

  private View viewBtInitiateRefund;

  /**
   * If any id is missing from source or a view has an unexpected class, the ButterKnife lookups
   * throw IllegalStateException partway through, and fields assigned before the failure stay set.
   * The quoted description strings are used only to build those exception messages.
   */
  public OrderCenterDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in three steps: the raw lookup, then the cast into the target
    // field, then the listener.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The view is fetched untyped first so that the same instance can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.bt_contact_ta, "field 'btContactTa' and method 'onViewClicked'");
    target.btContactTa = Utils.castView(view, R.id.bt_contact_ta, "field 'btContactTa'", Button.class);
    viewBtContactTa = view;
    // The anonymous listener captures the final target, so the view tree keeps the activity
    // reachable until unbind removes the listener. The debouncing wrapper makes a rapid double tap
    // reach onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this one method. A new clickable view needs its own id case
        // in the target's onViewClicked, or its taps do nothing there.
        target.onViewClicked(v);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderCancelHine = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_hine, "field 'tvOrderCancelHine'", TextView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.tvPdiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_pdiscount_money, "field 'tvPdiscountMoney'", TextView.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    // Wired to the same shared handler as the contact button. The target's tvGift and llGift
    // fields are bound separately further down and have no listener.
    view = Utils.findRequiredView(source, R.id.bt_gift, "field 'btGift' and method 'onViewClicked'");
    target.btGift = Utils.castView(view, R.id.bt_gift, "field 'btGift'", Button.class);
    viewBtGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    // Bound as a plain View with no cast, so this id accepts any widget type in the layout.
    target.awaitPayShow = Utils.findRequiredView(source, R.id.await_pay_show, "field 'awaitPayShow'");
    target.tvClinchadealTime = Utils.findRequiredViewAsType(source, R.id.tv_clinchadeal_time, "field 'tvClinchadealTime'", TextView.class);
    target.llClinchadealTime = Utils.findRequiredViewAsType(source, R.id.ll_clinchadeal_time, "field 'llClinchadealTime'", LinearLayout.class);
    target.tvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tvDownOrderTime'", TextView.class);
    target.llDownOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_down_order_time, "field 'llDownOrderTime'", LinearLayout.class);
    target.tvSateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvSateTime'", TextView.class);
    target.llStateTime = Utils.findRequiredViewAsType(source, R.id.ll_state_time, "field 'llStateTime'", LinearLayout.class);
    target.tvApplyforRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_refund_time, "field 'tvApplyforRefundTime'", TextView.class);
    target.llApplyforRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_applyfor_refund_time, "field 'llApplyforRefundTime'", LinearLayout.class);
    target.tvDeclineRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_decline_refund_time, "field 'tvDeclineRefundTime'", TextView.class);
    target.llDeclineRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_decline_refund_time, "field 'llDeclineRefundTime'", LinearLayout.class);
    target.tvYourSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_your_subscribe_time, "field 'tvYourSubscribeTime'", TextView.class);
    target.llYourSubscribeTime = Utils.findRequiredViewAsType(source, R.id.ll_your_subscribe_time, "field 'llYourSubscribeTime'", LinearLayout.class);
    target.tvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'tvSubscribeTime'", TextView.class);
    target.llSubscribeTime = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_time, "field 'llSubscribeTime'", LinearLayout.class);
    target.tvInitiateRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_initiate_refund_time, "field 'tvInitiateRefundTime'", TextView.class);
    target.llInitiateRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_initiate_refund_time, "field 'llInitiateRefundTime'", LinearLayout.class);
    target.tvAffirmRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_affirm_refund_time, "field 'tvAffirmRefundTime'", TextView.class);
    target.llAffirmRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_affirm_refund_time, "field 'llAffirmRefundTime'", LinearLayout.class);
    // This display-only rating row gets no listeners. It is separate from the tappable evaluate
    // stars bound further down.
    target.iv1star = Utils.findRequiredViewAsType(source, R.id.iv_1star, "field 'iv1star'", ImageView.class);
    target.iv2star = Utils.findRequiredViewAsType(source, R.id.iv_2star, "field 'iv2star'", ImageView.class);
    target.iv3star = Utils.findRequiredViewAsType(source, R.id.iv_3star, "field 'iv3star'", ImageView.class);
    target.iv4star = Utils.findRequiredViewAsType(source, R.id.iv_4star, "field 'iv4star'", ImageView.class);
    target.iv5star = Utils.findRequiredViewAsType(source, R.id.iv_5star, "field 'iv5star'", ImageView.class);
    target.llGraded = Utils.findRequiredViewAsType(source, R.id.ll_graded, "field 'llGraded'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    // Example: tapping the third star calls target.onViewClicked with a view whose id is
    // R.id.iv_3star_evaluate. The order of the stars from 1 to 5 exists only in these ids, not in
    // any index passed to the handler.
    view = Utils.findRequiredView(source, R.id.iv_1star_evaluate, "field 'iv1starEvaluate' and method 'onViewClicked'");
    target.iv1starEvaluate = Utils.castView(view, R.id.iv_1star_evaluate, "field 'iv1starEvaluate'", ImageView.class);
    viewIv1starEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2star_evaluate, "field 'iv2starEvaluate' and method 'onViewClicked'");
    target.iv2starEvaluate = Utils.castView(view, R.id.iv_2star_evaluate, "field 'iv2starEvaluate'", ImageView.class);
    viewIv2starEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3star_evaluate, "field 'iv3starEvaluate' and method 'onViewClicked'");
    target.iv3starEvaluate = Utils.castView(view, R.id.iv_3star_evaluate, "field 'iv3starEvaluate'", ImageView.class);
    viewIv3starEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4star_evaluate, "field 'iv4starEvaluate' and method 'onViewClicked'");
    target.iv4starEvaluate = Utils.castView(view, R.id.iv_4star_evaluate, "field 'iv4starEvaluate'", ImageView.class);
    viewIv4starEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5star_evaluate, "field 'iv5starEvaluate' and method 'onViewClicked'");
    target.iv5starEvaluate = Utils.castView(view, R.id.iv_5star_evaluate, "field 'iv5starEvaluate'", ImageView.class);
    viewIv5starEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the five tappable stars. Its visibility is left to the target, since no state
    // is set here.
    target.llGradedEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_graded_evaluate, "field 'llGradedEvaluate'", LinearLayout.class);
    // The eight checkboxes are bound by numeric ids with no listener attached, so the target has
    // to read their checked state when it needs it.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
    target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
    target.checkbox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkbox6'", CheckBox.class);
    target.checkbox7 = Utils.findRequiredViewAsType(source, R.id.checkbox7, "field 'checkbox7'", CheckBox.class);
    target.checkbox8 = Utils.findRequiredViewAsType(source, R.id.checkbox8, "field 'checkbox8'", CheckBox.class);
    target.llEvaluateShow = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_show, "field 'llEvaluateShow'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    // The hour, minute and second text views inside the count-down container are separate fields,
    // so the target must update each one itself.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    // The last two clickable views, both buttons inside llButton, are wired the same way as the
    // others.
    view = Utils.findRequiredView(source, R.id.bt_down_order_details, "field 'btDownOrderDetails' and method 'onViewClicked'");
    target.btDownOrderDetails = Utils.castView(view, R.id.bt_down_order_details, "field 'btDownOrderDetails'", Button.class);
    viewBtDownOrderDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_initiate_refund, "field 'btInitiateRefund' and method 'onViewClicked'");
    target.btInitiateRefund = Utils.castView(view, R.id.bt_initiate_refund, "field 'btInitiateRefund'", Button.class);
    viewBtInitiateRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.rlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'rlHintContent'", RelativeLayout.class);
    target.tvRefuseTime = Utils.findRequiredViewAsType(source, R.id.tv_refuse_time, "field 'tvRefuseTime'", TextView.class);
    target.llRefuseTime = Utils.findRequiredViewAsType(source, R.id.ll_refuse_time, "field 'llRefuseTime'", LinearLayout.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tvBottomHint'", TextView.class);
    target.tvOrderPastdueHint = Utils.findRequiredViewAsType(source, R.id.tv_order_pastdue_hint, "field 'tvOrderPastdueHint'", TextView.class);
    target.tvOppositeSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_opposite_subscribe_time, "field 'tvOppositeSubscribeTime'", TextView.class);
    target.llOppositeSubscribeTime = Utils.findRequiredViewAsType(source, R.id.ll_opposite_subscribe_time, "field 'llOppositeSubscribeTime'", LinearLayout.class);
    target.tvOppositeRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_opposite_refund_time, "field 'tvOppositeRefundTime'", TextView.class);
    target.llOppositeRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_opposite_refund_time, "field 'llOppositeRefundTime'", LinearLayout.class);
    target.tvMyDeclineRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_my_decline_refund_time, "field 'tvMyDeclineRefundTime'", TextView.class);
    target.llMyDeclineRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_my_decline_refund_time, "field 'llMyDeclineRefundTime'", LinearLayout.class);
    target.tvEvaluateDetails = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_details, "field 'tvEvaluateDetails'", TextView.class);
    // This is the only editable field bound here. It has no listener, so its text has to be read
    // on demand.
    target.etEvaluateDetails = Utils.findRequiredViewAsType(source, R.id.et_evaluate_details, "field 'etEvaluateDetails'", EditText.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
    target.llOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_order_close_time, "field 'llOrderCloseTime'", LinearLayout.class);
  }

  /**
   * Must run at most once, after the view tree is no longer in use. A second call throws instead
   * of doing nothing.
   */
  @Override
  public void unbind() {
    // A local copy lets the null check and all the field clears below work from one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every target field drops the activity's references into the view hierarchy. Target
    // code that touches these fields afterwards gets null.
    target.commonTitleView = null;
    target.ivIcon = null;
    target.tvNickname = null;
    target.btContactTa = null;
    target.tvOrderNumber = null;
    target.tvOrderType = null;
    target.tvOrderMoney = null;
    target.tvOrderStatus = null;
    target.tvOrderCancelHine = null;
    target.llOrderStatus = null;
    target.tvPayMoney = null;
    target.llPayMoney = null;
    target.tvPdiscountMoney = null;
    target.llDiscountCoupon = null;
    target.btGift = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.awaitPayShow = null;
    target.tvClinchadealTime = null;
    target.llClinchadealTime = null;
    target.tvDownOrderTime = null;
    target.llDownOrderTime = null;
    target.tvSateTime = null;
    target.llStateTime = null;
    target.tvApplyforRefundTime = null;
    target.llApplyforRefundTime = null;
    target.tvDeclineRefundTime = null;
    target.llDeclineRefundTime = null;
    target.tvYourSubscribeTime = null;
    target.llYourSubscribeTime = null;
    target.tvSubscribeTime = null;
    target.llSubscribeTime = null;
    target.tvInitiateRefundTime = null;
    target.llInitiateRefundTime = null;
    target.tvAffirmRefundTime = null;
    target.llAffirmRefundTime = null;
    target.iv1star = null;
    target.iv2star = null;
    target.iv3star = null;
    target.iv4star = null;
    target.iv5star = null;
    target.llGraded = null;
    target.tvGift = null;
    target.llGift = null;
    target.iv1starEvaluate = null;
    target.iv2starEvaluate = null;
    target.iv3starEvaluate = null;
    target.iv4starEvaluate = null;
    target.iv5starEvaluate = null;
    target.llGradedEvaluate = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.checkbox5 = null;
    target.checkbox6 = null;
    target.checkbox7 = null;
    target.checkbox8 = null;
    target.llEvaluateShow = null;
    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llCountDown = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.btDownOrderDetails = null;
    target.btInitiateRefund = null;
    target.llButton = null;
    target.ivOrderStatus = null;
    target.rlHintContent = null;
    target.tvRefuseTime = null;
    target.llRefuseTime = null;
    target.tvBottomHint = null;
    target.tvOrderPastdueHint = null;
    target.tvOppositeSubscribeTime = null;
    target.llOppositeSubscribeTime = null;
    target.tvOppositeRefundTime = null;
    target.llOppositeRefundTime = null;
    target.tvMyDeclineRefundTime = null;
    target.llMyDeclineRefundTime = null;
    target.tvEvaluateDetails = null;
    target.etEvaluateDetails = null;
    target.tvOrderCloseTime = null;
    target.llOrderCloseTime = null;

    // Listeners are detached through the saved views because the matching target fields are
    // already null. Without this step, each view would still reach the target through its
    // anonymous listener.
    viewBtContactTa.setOnClickListener(null);
    viewBtContactTa = null;
    viewBtGift.setOnClickListener(null);
    viewBtGift = null;
    viewIv1starEvaluate.setOnClickListener(null);
    viewIv1starEvaluate = null;
    viewIv2starEvaluate.setOnClickListener(null);
    viewIv2starEvaluate = null;
    viewIv3starEvaluate.setOnClickListener(null);
    viewIv3starEvaluate = null;
    viewIv4starEvaluate.setOnClickListener(null);
    viewIv4starEvaluate = null;
    viewIv5starEvaluate.setOnClickListener(null);
    viewIv5starEvaluate = null;
    viewBtDownOrderDetails.setOnClickListener(null);
    viewBtDownOrderDetails = null;
    viewBtInitiateRefund.setOnClickListener(null);
    viewBtInitiateRefund = null;

    // Cleared last, so that later calls fail the guard only after a full unbind has completed.
    this.target = null;
  }
}
