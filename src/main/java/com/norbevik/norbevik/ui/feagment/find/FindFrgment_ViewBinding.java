/*
 * Binds FindFrgment's view fields to views looked up by id in the inflated layout, and routes
 * debounced clicks on iv_posted to onViewClicked. unbind reverses this: it nulls the fields,
 * detaches the click listener and throws if called a second time.
 */
package com.norbevik.norbevik.ui.feagment.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class FindFrgment_ViewBinding<T extends FindFrgment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View ivPostedView;

  public FindFrgment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_posted, "field 'ivPosted' and method 'onViewClicked'");
    target.ivPosted = Utils.castView(view, R.id.iv_posted, "field 'ivPosted'", ImageView.class);
    ivPostedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.swipeRl = Utils.findRequiredViewAsType(source, R.id.swipe_rl, "field 'swipeRl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivPosted = null;
    target.llTitle = null;
    target.swipeRl = null;

    ivPostedView.setOnClickListener(null);
    ivPostedView = null;

    this.target = null;
  }
}
