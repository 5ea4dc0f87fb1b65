/*
 * Assigns AmendNicknameActivity's title, nickname field and confirm button from the source view by
 * id. Confirm taps go to onViewClicked through a DebouncingOnClickListener, which drops taps that
 * follow another too quickly. unbind nulls those fields and removes the listener, and it throws
 * IllegalStateException once target is already null.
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

public class AmendNicknameActivity_ViewBinding<T extends AmendNicknameActivity> implements Unbinder {
  protected T target;

  private View affirmView;

  public AmendNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The confirm view is looked up once, cast for the btAffirm field and kept in affirmView so
    // that unbind can detach its click listener later.
    View affirm = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(affirm, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    this.affirmView = affirm;
    affirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.etNickname = null;
    target.btAffirm = null;

    affirmView.setOnClickListener(null);
    affirmView = null;

    this.target = null;
  }
}
