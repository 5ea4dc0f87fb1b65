/*
 * Connects SplashActivity's annotated fields to views found by id in the source view. Taps on the
 * skip text go to onViewClicked through Butter Knife's DebouncingOnClickListener, which ignores
 * taps that follow another too quickly. unbind reverses this by nulling the three fields and the
 * click listener. A second call to unbind throws because target is already null.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View skipView;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field and method in the error raised when the layout lacks
    // this id. The view is kept in skipView so unbind can detach its listener.
    View skip = Utils.findRequiredView(source, R.id.tv_jumpover, "field 'tvJumpover' and method 'onViewClicked'");
    target.tvJumpover = Utils.castView(skip, R.id.tv_jumpover, "field 'tvJumpover'", TextView.class);
    this.skipView = skip;
    skip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJumpover = null;
    target.viewpager = null;
    target.ivSplash = null;

    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
