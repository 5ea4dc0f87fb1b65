/*
 * Binds the two payment-password text views and the title bar of SettingPaypwdActivity2, and
 * forwards clicks on both text views to the activity's onViewClicked with the clicked view. The
 * constructor must run before the activity reads its fields. unbind may run only once: it nulls
 * the target, clears the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class SettingPaypwdActivity2_ViewBinding<T extends SettingPaypwdActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewModificationPaypwd;

  private View viewFindPaypwd;

  public SettingPaypwdActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_modification_paypwd, "field 'tvModificationPaypwd' and method 'onViewClicked'");
    target.tvModificationPaypwd = Utils.castView(view, R.id.tv_modification_paypwd, "field 'tvModificationPaypwd'", TextView.class);
    viewModificationPaypwd = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // the verify screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_paypwd, "field 'tvFindPaypwd' and method 'onViewClicked'");
    target.tvFindPaypwd = Utils.castView(view, R.id.tv_find_paypwd, "field 'tvFindPaypwd'", TextView.class);
    viewFindPaypwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.tvModificationPaypwd = null;
    target.tvFindPaypwd = null;
    target.commonTitleView = null;

    viewModificationPaypwd.setOnClickListener(null);
    viewModificationPaypwd = null;
    viewFindPaypwd.setOnClickListener(null);
    viewFindPaypwd = null;
  }
}
