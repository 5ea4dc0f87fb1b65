/*
 * Connects ModificationLoginpwdActivity's three password EditText fields, confirm button and title
 * view to views found by id under a given root view, and routes confirm-button clicks to the
 * activity's onViewClicked. The constructor does every lookup at once and fails if a required view
 * is missing or has the wrong type; unbind reverses the work and may run only once.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class ModificationLoginpwdActivity_ViewBinding<T extends ModificationLoginpwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's btAffirm field has been
   * set to null.
   */
  private View btAffirmView;

  public ModificationLoginpwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etFormerPwd = Utils.findRequiredViewAsType(source, R.id.et_former_pwd, "field 'etFormerPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmNewpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_newpwd, "field 'etConfirmNewpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    btAffirmView = view;
    // The debouncing listener suppresses a rapid repeat click, so one tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFormerPwd = null;
    target.etNewPwd = null;
    target.etConfirmNewpwd = null;
    target.btAffirm = null;
    target.commonTitleView = null;

    btAffirmView.setOnClickListener(null);
    btAffirmView = null;

    this.target = null;
  }
}
