/*
 * Ties HomeFrgment to its layout. A missing required view fails with an exception that names the
 * field or method. Every click reaches target.onViewClicked through one debounced listener per
 * view, which drops rapid repeat clicks.
 */
package com.norbevik.norbevik.ui.feagment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

/**
 * Copies the home views into the fragment's fields and wires the search, city and all-categories
 * clicks; unbind reverses both.
 */
public class HomeFrgment_ViewBinding<T extends HomeFrgment> implements Unbinder {
  protected T target;

  private View[] clickViews;

  public HomeFrgment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The city view is reused from the field rather than looked up again. The array is kept so
    // unbind can detach exactly these listeners.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'"), target.tvCity,
        Utils.findRequiredView(source, R.id.tv_all_skill, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvCity = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
