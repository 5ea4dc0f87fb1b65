/*
 * Binds ForgetPwdActivity's seven view fields from its layout. Clicks on the send-code text, the
 * show-password icon and the submit button are all routed to its onViewClicked. Those three views
 * are kept so unbind can remove their listeners before it clears every field and the target;
 * calling unbind a second time throws.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener once the target's fields are nulled.
   */
  private View giftVerifyClickView;

  private View showPwdClickView;

  private View submitClickView;

  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here, and the quoted
    // description names the field in the error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // Fetched untyped first so that one instance serves as the typed field, the stored reference
    // and the listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_gift_verify, "field 'tvGiftVerify' and method 'onViewClicked'");
    target.tvGiftVerify = Utils.castView(view, R.id.tv_gift_verify, "field 'tvGiftVerify'", TextView.class);
    giftVerifyClickView = view;
    // All three listeners forward to the single onViewClicked, which branches on the clicked
    // view's id; Butter Knife's debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hint_showpwd, "field 'ivHintShowpwd' and method 'onViewClicked'");
    target.ivHintShowpwd = Utils.castView(view, R.id.iv_hint_showpwd, "field 'ivHintShowpwd'", ImageView.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitClickView = view;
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
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity stops holding its views.
    target.commonTitleView = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvGiftVerify = null;
    target.etPwd = null;
    target.ivHintShowpwd = null;
    target.btSubmit = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the target.
    giftVerifyClickView.setOnClickListener(null);
    giftVerifyClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
