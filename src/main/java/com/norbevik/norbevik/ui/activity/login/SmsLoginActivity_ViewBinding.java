/*
 * Binds the SMS-login layout views into a SmsLoginActivity and sends clicks on the get-code label
 * and the login button to its onViewClicked through debouncing listeners. unbind nulls the bound
 * fields, removes both listeners and clears the target, so a second unbind throws.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class SmsLoginActivity_ViewBinding<T extends SmsLoginActivity> implements Unbinder {
  protected T target;

  /**
   * These two views are kept only so that unbind can remove their listeners later.
   */
  private View tvGainVerifyView;

  private View btLoginView;

  public SmsLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // A missing id or a view of the wrong type throws here, naming the field and the method it was
    // bound for.
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'onViewClicked'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    tvGainVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind, before the listener views, which are already null, are
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvGainVerify = null;
    target.btLogin = null;

    // Removing the listeners stops the views from holding the activity through the listener
    // closures.
    tvGainVerifyView.setOnClickListener(null);
    tvGainVerifyView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    this.target = null;
  }
}
