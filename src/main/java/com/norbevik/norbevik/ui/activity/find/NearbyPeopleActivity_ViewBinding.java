/*
 * Assigns the title bar and RecyclerView fields from the views with those ids in source, and the
 * lookup fails if either view is missing. unbind nulls both fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class NearbyPeopleActivity_ViewBinding<T extends NearbyPeopleActivity> implements Unbinder {
  protected T target;

  public NearbyPeopleActivity_ViewBinding(T target, View source) {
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
