/*
 * Connects RechargeActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the eleven
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked, and
 * it keeps each such view in a private field. unbind nulls all seventeen activity fields, detaches
 * those eleven listeners and finally clears target, so a second call throws.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * Generic over T so a subclass of RechargeActivity can use these same bindings.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected  T target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener; the
   * activity's own field for the same view is cleared separately.
   */
  private View checkbox1View;

  private View checkbox2View;

  private View checkbox3View;

  private View checkbox4View;

  private View checkbox5View;

  private View checkbox6View;

  private View etAtwillMoneyView;

  private View rlWxzfView;

  private View rlZfbzfView;

  private View rlYezfView;

  private View btAffirmView;

  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views without a click handler are found and cast in one step; findRequiredViewAsType fails
    // with the quoted description if the id is missing or the view has another type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiamondRatio = Utils.findRequiredViewAsType(source, R.id.tv_diamond_ratio, "field 'tvDiamondRatio'", TextView.class);
    // Clickable views are first found as a plain View and kept, then cast, so the listener goes on
    // the same object the field holds; the description names both the field and the method for the
    // error text.
    View view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onViewClicked'");
    target.checkbox1 = Utils.castView(view, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    checkbox1View = view;
    // The debouncing listener drops a second click that arrives in quick succession, across all
    // views that use it, before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onViewClicked'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    checkbox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox3, "field 'checkbox3' and method 'onViewClicked'");
    target.checkbox3 = Utils.castView(view, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
    checkbox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox4, "field 'checkbox4' and method 'onViewClicked'");
    target.checkbox4 = Utils.castView(view, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
    checkbox4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox5, "field 'checkbox5' and method 'onViewClicked'");
    target.checkbox5 = Utils.castView(view, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
    checkbox5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox6, "field 'checkbox6' and method 'onViewClicked'");
    target.checkbox6 = Utils.castView(view, R.id.checkbox6, "field 'checkbox6'", CheckBox.class);
    checkbox6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText also gets a click listener, so tapping it runs the branch that unchecks every
    // preset.
    view = Utils.findRequiredView(source, R.id.et_atwill_money, "field 'etAtwillMoney' and method 'onViewClicked'");
    target.etAtwillMoney = Utils.castView(view, R.id.et_atwill_money, "field 'etAtwillMoney'", EditText.class);
    etAtwillMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPitchonWx = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_wx, "field 'ivPitchonWx'", ImageView.class);
    // Only the pay-row containers are clickable; their tick ImageViews, bound just before each
    // one, are plain fields.
    view = Utils.findRequiredView(source, R.id.rl_wxzf, "field 'rlWxzf' and method 'onViewClicked'");
    target.rlWxzf = Utils.castView(view, R.id.rl_wxzf, "field 'rlWxzf'", RelativeLayout.class);
    rlWxzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPitchonZfb = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_zfb, "field 'ivPitchonZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfbzf, "field 'rlZfbzf' and method 'onViewClicked'");
    target.rlZfbzf = Utils.castView(view, R.id.rl_zfbzf, "field 'rlZfbzf'", RelativeLayout.class);
    rlZfbzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPitchonYe = Utils.findRequiredViewAsType(source, R.id.iv_pitchon_ye, "field 'ivPitchonYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yezf, "field 'rlYezf' and method 'onViewClicked'");
    target.rlYezf = Utils.castView(view, R.id.rl_yezf, "field 'rlYezf'", RelativeLayout.class);
    rlYezfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is bound last; its clicks run the amount checks and the payment dispatch.
    view = Utils.findRequiredView(source, R.id.bt_affirm, "field 'btAffirm' and method 'onViewClicked'");
    target.btAffirm = Utils.castView(view, R.id.bt_affirm, "field 'btAffirm'", Button.class);
    btAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Meant to run once, before the views are discarded; a call after target has been cleared throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T targetpPresenter = target;
    if (targetpPresenter== null) throw new IllegalStateException("Bindings already cleared.");

    // Activity field references are dropped first so that the activity no longer holds the view
    // tree.
    targetpPresenter.commonTitleView = null;
    targetpPresenter.tvMoney = null;
    targetpPresenter.tvDiamondRatio = null;
    targetpPresenter.checkbox1 = null;
    targetpPresenter.checkbox2 = null;
    targetpPresenter.checkbox3 = null;
    targetpPresenter.checkbox4 = null;
    targetpPresenter.checkbox5 = null;
    targetpPresenter.checkbox6 = null;
    targetpPresenter.etAtwillMoney = null;
    targetpPresenter.ivPitchonWx = null;
    targetpPresenter.rlWxzf = null;
    targetpPresenter.ivPitchonZfb = null;
    targetpPresenter.rlZfbzf = null;
    targetpPresenter.ivPitchonYe = null;
    targetpPresenter.rlYezf = null;
    targetpPresenter.btAffirm = null;

    // Each listener is removed before its stored reference is dropped, so the views stop calling
    // back into the activity.
    checkbox1View.setOnClickListener(null);
    checkbox1View = null;
    checkbox2View.setOnClickListener(null);
    checkbox2View = null;
    checkbox3View.setOnClickListener(null);
    checkbox3View = null;
    checkbox4View.setOnClickListener(null);
    checkbox4View = null;
    checkbox5View.setOnClickListener(null);
    checkbox5View = null;
    checkbox6View.setOnClickListener(null);
    checkbox6View = null;
    etAtwillMoneyView.setOnClickListener(null);
    etAtwillMoneyView = null;
    rlWxzfView.setOnClickListener(null);
    rlWxzfView = null;
    rlZfbzfView.setOnClickListener(null);
    rlZfbzfView = null;
    rlYezfView.setOnClickListener(null);
    rlYezfView = null;
    btAffirmView.setOnClickListener(null);
    btAffirmView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
