/*
 * Binds the title view and RecyclerView of PostedActivity by id, throwing if either is missing or
 * has another type. unbind clears both fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.posted;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class PostedActivity_ViewBinding<T extends PostedActivity> implements Unbinder {
  protected T target;

  public PostedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
