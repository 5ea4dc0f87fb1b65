/*
 * Binds MainActivity's views by id and routes clicks on the five tab buttons to onViewClicked. The
 * constructor looks up each required view, casts it to the field's type, and keeps the clickable
 * views so unbind can remove their listeners. unbind works once: it clears the fields and
 * listeners and then target, so a second call throws.
 */
package com.norbevik.norbevik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View rbHomeView;

  private View rbFindView;

  private View rbPostedView;

  private View rbNewsView;

  private View rbMineView;

  /**
   * findRequiredView and castView throw when a view is missing or of the wrong type, naming the
   * field in the message.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_find, "field 'rbFind' and method 'onViewClicked'");
    target.rbFind = Utils.castView(view, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    rbFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_posted, "field 'rbPosted' and method 'onViewClicked'");
    target.rbPosted = Utils.castView(view, R.id.rb_posted, "field 'rbPosted'", RadioButton.class);
    rbPostedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_news, "field 'rbNews' and method 'onViewClicked'");
    target.rbNews = Utils.castView(view, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    rbNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'onViewClicked'");
    target.rbMine = Utils.castView(view, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    rbMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views have no click handler, so only the field is set.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbHome = null;
    target.rbFind = null;
    target.rbPosted = null;
    target.rbNews = null;
    target.rbMine = null;
    target.radiogroup = null;
    target.flContent = null;
    target.ivRemind = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbFindView.setOnClickListener(null);
    rbFindView = null;
    rbPostedView.setOnClickListener(null);
    rbPostedView = null;
    rbNewsView.setOnClickListener(null);
    rbNewsView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;

    // A null target marks the bindings as cleared, which is what makes a repeated unbind throw.
    this.target = null;
  }
}
