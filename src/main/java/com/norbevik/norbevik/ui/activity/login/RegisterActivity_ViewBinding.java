/*
 * Binds the registration screen's layout views into a RegisterActivity and sends clicks on the
 * show-password icon, the get-code label and the next-step button to its onViewClicked. The
 * constructor fills the target's fields, checking each required id and view type. unbind nulls
 * those fields, removes the three listeners and clears the target, so it must follow the
 * constructor and run only once.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so that unbind can remove their click listeners later.
   */
  private View ivHintShowpwdView;

  private View tvGainVerifyView;

  private View btNextStepView;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Each lookup throws if the id is missing from the source view or if the view has the wrong
    // type; the message names the field and the method so that the failing binding can be
    // identified.
    view = Utils.findRequiredView(source, R.id.iv_hint_showpwd, "field 'ivHintShowpwd' and method 'onViewClicked'");
    target.ivHintShowpwd = Utils.castView(view, R.id.iv_hint_showpwd, "field 'ivHintShowpwd'", ImageView.class);
    ivHintShowpwdView = view;
    // All three listeners call the same onViewClicked, which switches on the view id; the
    // debouncing wrapper filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'onViewClicked'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    tvGainVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hint text gets no listener; initView in RegisterActivity only shows or hides it
    // depending on the mode.
    target.tvRegisterHint = Utils.findRequiredViewAsType(source, R.id.tv_register_hint, "field 'tvRegisterHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivHintShowpwd = null;
    target.etVerify = null;
    target.tvGainVerify = null;
    target.btNextStep = null;
    target.tvRegisterHint = null;

    // The listeners hold the target through their closures, so removing them stops the views from
    // keeping the activity alive.
    ivHintShowpwdView.setOnClickListener(null);
    ivHintShowpwdView = null;
    tvGainVerifyView.setOnClickListener(null);
    tvGainVerifyView = null;
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;

    this.target = null;
  }
}
