/*
 * Binds the profile-completion screen's layout views into the fields of a PerfectionInfoActivity
 * and sends clicks on four of them to its single onViewClicked method. The constructor looks up
 * each required id in the source view, checks its type and stores it on the target. Clicks go
 * through a debouncing listener. unbind reverses the work: it nulls the target's fields, removes
 * the four listeners and drops the target, so it may run only once and only after the constructor.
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

public class PerfectionInfoActivity_ViewBinding<T extends PerfectionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that were given a click listener are remembered here, so that unbind can detach
   * those listeners later; views bound without a listener need no such field.
   */
  private View tvGenderView;

  private View tvBirthdayView;

  private View ivIconView;

  private View btAffirmView;

  public PerfectionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // Gender, birthday, icon and confirm all call the same onViewClicked, so that method must tell
    // them apart by the clicked view's id; a missing id or wrong view type fails here with an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The birthday image is bound without a click handler, so taps on it reach no handler in this
    // binding.
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    btAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, after target was already cleared, fails at once rather than reaching the null
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.ivBirthday = null;
    target.ivIcon = null;
    target.btAffirm = null;
    target.commonTitleView = null;

    // The anonymous listeners capture the target, so removing them lets the views stop referencing
    // the activity after unbinding.
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    btAffirmView.setOnClickListener(null);
    btAffirmView = null;

    this.target = null;
  }
}
