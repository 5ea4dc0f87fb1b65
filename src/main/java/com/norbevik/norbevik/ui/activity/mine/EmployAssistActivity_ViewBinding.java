/*
 * Binds EmployAssistActivity's title view and five menu rows from the source view, and sends a
 * click on any row to onViewClicked, which picks the document by view id. The constructor finds
 * each view, casts it into the activity's field and keeps the five rows in private fields. unbind
 * undoes this once: it clears the six fields, then removes listeners through the saved rows.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * The bound on T allows EmployAssistActivity or a subclass as target; the reference lives until
 * unbind.
 */
public class EmployAssistActivity_ViewBinding<T extends EmployAssistActivity> implements Unbinder {
  protected T target;

  /**
   * The five saved row views exist so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View viewEmploProtocol;

  private View viewRechargeProtocol;

  private View viewAuditNorm;

  private View viewNewbieGuide;

  private View viewUserBehaviorNorm;

  /**
   * Each required lookup throws with the quoted field and method description if the id is absent
   * from the layout, so a layout change that drops a row fails at bind time.
   */
  public EmployAssistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view has no click handler, so it is only looked up and cast.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    // The row is found once as a View and that same object becomes the field, the saved reference
    // and the click source.
    view = Utils.findRequiredView(source, R.id.ll_emplo_protocol, "field 'llEmploProtocol' and method 'onViewClicked'");
    target.llEmploProtocol = Utils.castView(view, R.id.ll_emplo_protocol, "field 'llEmploProtocol'", LinearLayout.class);
    viewEmploProtocol = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
    // pending, so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_protocol, "field 'llRechargeProtocol' and method 'onViewClicked'");
    target.llRechargeProtocol = Utils.castView(view, R.id.ll_recharge_protocol, "field 'llRechargeProtocol'", LinearLayout.class);
    viewRechargeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit_norm, "field 'llAuditNorm' and method 'onViewClicked'");
    target.llAuditNorm = Utils.castView(view, R.id.ll_audit_norm, "field 'llAuditNorm'", LinearLayout.class);
    viewAuditNorm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newbie_guide, "field 'llNewbieGuide' and method 'onViewClicked'");
    target.llNewbieGuide = Utils.castView(view, R.id.ll_newbie_guide, "field 'llNewbieGuide'", LinearLayout.class);
    viewNewbieGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_behavior_norm, "field 'llUserBehaviorNorm' and method 'onViewClicked'");
    target.llUserBehaviorNorm = Utils.castView(view, R.id.ll_user_behavior_norm, "field 'llUserBehaviorNorm'", LinearLayout.class);
    viewUserBehaviorNorm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the six bound fields, then clears the five row listeners so the views stop referring to
   * the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.llEmploProtocol = null;
    target.llRechargeProtocol = null;
    target.llAuditNorm = null;
    target.llNewbieGuide = null;
    target.llUserBehaviorNorm = null;

    // Listeners are removed through the saved rows because the target's row fields were already
    // nulled above.
    viewEmploProtocol.setOnClickListener(null);
    viewEmploProtocol = null;
    viewRechargeProtocol.setOnClickListener(null);
    viewRechargeProtocol = null;
    viewAuditNorm.setOnClickListener(null);
    viewAuditNorm = null;
    viewNewbieGuide.setOnClickListener(null);
    viewNewbieGuide = null;
    viewUserBehaviorNorm.setOnClickListener(null);
    viewUserBehaviorNorm = null;

    this.target = null;
  }
}
