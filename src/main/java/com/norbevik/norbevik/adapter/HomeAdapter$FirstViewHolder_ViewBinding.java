/*
 * Connects a FirstViewHolder to its layout by finding the pager and the indicator row inside
 * source and assigning them to the holder's fields. unbind nulls both fields and then the target,
 * so calling it twice throws IllegalStateException.
 */
package com.norbevik.norbevik.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class HomeAdapter$FirstViewHolder_ViewBinding<T extends HomeAdapter.FirstViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$FirstViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llHottestIndicator = Utils.findRequiredViewAsType(source, R.id.ll_hottest_indicator, "field 'llHottestIndicator'", LinearLayout.class);
  }

  @Override
public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.llHottestIndicator = null;

    this.target = null;
  }
}
