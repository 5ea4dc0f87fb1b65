/*
 * Binds the skill-list screen's views into a MineSkillActivity and sends clicks on four radio
 * buttons and one button to the activity's onViewClicked(View). The constructor looks up each id
 * in the inflated source view and writes the result straight into the activity's fields. Because
 * of this, the activity can use those fields only after the constructor has run. A missing id or a
 * wrong view type makes the required lookups throw at once instead of leaving a null field.
 * unbind() reverses everything: it clears the target's fields and detaches the five click
 * listeners, and it accepts only one call.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * 我的（我发布的）技能
 */
public class MineSkillActivity_ViewBinding<T extends MineSkillActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() treats null here as proof that it
   * already ran.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field, separate from the activity's typed field, so
   * unbind() can still remove the listener after it has nulled the target's fields.
   */
  private View rbYetAuditView;

  private View rbAuditFailureView;

  private View rbYetCloseView;

  private View btPostedSkillView;

  private View rbAwaitAuditView;

  @UiThread
  public MineSkillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is first cast into
    // the target field and then given a listener.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    // The description string is used only in the exception message when the id is missing, and it
    // names both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.rb_yet_audit, "field 'rbYetAudit' and method 'onViewClicked'");
    target.rbYetAudit = Utils.castView(view, R.id.rb_yet_audit, "field 'rbYetAudit'", RadioButton.class);
    rbYetAuditView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. A rapid double tap on these controls therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_audit_failure, "field 'rbAuditFailure' and method 'onViewClicked'");
    target.rbAuditFailure = Utils.castView(view, R.id.rb_audit_failure, "field 'rbAuditFailure'", RadioButton.class);
    rbAuditFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yet_close, "field 'rbYetClose' and method 'onViewClicked'");
    target.rbYetClose = Utils.castView(view, R.id.rb_yet_close, "field 'rbYetClose'", RadioButton.class);
    rbYetCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as plain View with no cast and no listener, so their exact widget type
    // is not fixed here.
    target.yetAudit = Utils.findRequiredView(source, R.id.yet_audit, "field 'yetAudit'");
    target.auditFailure = Utils.findRequiredView(source, R.id.audit_failure, "field 'auditFailure'");
    target.yetClose = Utils.findRequiredView(source, R.id.yet_close, "field 'yetClose'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_posted_skill, "field 'btPostedSkill' and method 'onViewClicked'");
    target.btPostedSkill = Utils.castView(view, R.id.bt_posted_skill, "field 'btPostedSkill'", Button.class);
    btPostedSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRl = Utils.findRequiredViewAsType(source, R.id.swipe_rl, "field 'swipeRl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_await_audit, "field 'rbAwaitAudit' and method 'onViewClicked'");
    target.rbAwaitAudit = Utils.castView(view, R.id.rb_await_audit, "field 'rbAwaitAudit'", RadioButton.class);
    rbAwaitAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.awaitAudit = Utils.findRequiredView(source, R.id.await_audit, "field 'awaitAudit'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind(), or one made after the target was released, fails loudly instead of
    // dereferencing null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.rbYetAudit = null;
    target.rbAuditFailure = null;
    target.rbYetClose = null;
    target.yetAudit = null;
    target.auditFailure = null;
    target.yetClose = null;
    target.recyclerView = null;
    target.btPostedSkill = null;
    target.swipeRl = null;
    target.rbAwaitAudit = null;
    target.awaitAudit = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the activity through the anonymous listeners.
    rbYetAuditView.setOnClickListener(null);
    rbYetAuditView = null;
    rbAuditFailureView.setOnClickListener(null);
    rbAuditFailureView = null;
    rbYetCloseView.setOnClickListener(null);
    rbYetCloseView = null;
    btPostedSkillView.setOnClickListener(null);
    btPostedSkillView = null;
    rbAwaitAuditView.setOnClickListener(null);
    rbAwaitAuditView = null;

    this.target = null;
  }
}
