/*
 * Binds SettingPaypwdActivity's againPaypswd input, next-step button and title bar by id, and
 * forwards debounced button clicks to the activity's no-argument onViewClicked. unbind may run
 * only once: it nulls the target, clears the three fields and removes the button's listener, and a
 * second call throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.PasswordInputView;

public class SettingPaypwdActivity_ViewBinding<T extends SettingPaypwdActivity> implements Unbinder {
  protected T target;

  private View viewNextStep;

  public SettingPaypwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are only fields use findRequiredViewAsType, while the button uses
    // findRequiredView plus castView so the same View can also take a listener.
    target.againPaypswd = Utils.findRequiredViewAsType(source, R.id.again_paypswd, "field 'againPaypswd'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.againPaypswd = null;
    target.btNextStep = null;
    target.commonTitleView = null;

    // Only the button got a listener, so it is the only view to detach.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
