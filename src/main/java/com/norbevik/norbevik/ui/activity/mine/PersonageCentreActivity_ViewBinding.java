/*
 * Connects the activity's @BindView fields and @OnClick handler to the views of its layout, and
 * disconnects them again. The constructor finds each view in the source view by id, casts it and
 * stores it in the target's field. Six clickable views also get a debouncing listener that
 * forwards to onViewClicked. unbind nulls those fields, removes the listeners and drops the
 * target, so it may run only once per binding.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class PersonageCentreActivity_ViewBinding<T extends PersonageCentreActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; ll_gender has no field in
   * the activity and is held only here.
   */
  private View viewIvIcon;

  private View viewLlNickname;

  private View viewLlBirthday;

  private View viewLlInterest;

  private View viewBtAffirm;

  private View viewLlGender;

  public PersonageCentreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout mismatch surfaces at bind time.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // Views with both a field and a click handler are found once, then cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    viewIvIcon = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interest, "field 'llInterest' and method 'onViewClicked'");
    target.llInterest = Utils.castView(view, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    viewLlInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    viewBtAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The gender row needs only a click handler, so no field in the target is assigned.
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    viewLlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.ivBackground = null;
    target.ivIcon = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvAge = null;
    target.tvXingzuo = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.btAffirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlInterest.setOnClickListener(null);
    viewLlInterest = null;
    viewBtAffirm.setOnClickListener(null);
    viewBtAffirm = null;
    viewLlGender.setOnClickListener(null);
    viewLlGender = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
