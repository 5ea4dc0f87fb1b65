/*
 * Binds the title view, RecyclerView and SwipeRefreshLayout of SyatemInfoActivity by id into its
 * fields, throwing if any of them is missing or has another type. unbind nulls those fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class SyatemInfoActivity_ViewBinding<T extends SyatemInfoActivity> implements Unbinder {
  protected T target;

  public SyatemInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRl = Utils.findRequiredViewAsType(source, R.id.swipe_rl, "field 'swipeRl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.recyclerView = null;
    target.swipeRl = null;

    this.target = null;
  }
}
