/*
 * Connects a FourthlyViewHolder to its layout by finding the three slot views by id inside source
 * and storing them on the holder. unbind nulls the three fields and the target, and a repeated
 * unbind throws IllegalStateException.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class HomeAdapter$FourthlyViewHolder_ViewBinding<T extends HomeAdapter.FourthlyViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$FourthlyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView does no type cast, so these slots can be any kind of View in the layout.
    target.llIdenticalCity1 = Utils.findRequiredView(source, R.id.ll_identical_city1, "field 'llIdenticalCity1'");
    target.llIdenticalCity2 = Utils.findRequiredView(source, R.id.ll_identical_city2, "field 'llIdenticalCity2'");
    target.llIdenticalCity3 = Utils.findRequiredView(source, R.id.ll_identical_city3, "field 'llIdenticalCity3'");
  }

  @Override
public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIdenticalCity1 = null;
    target.llIdenticalCity2 = null;
    target.llIdenticalCity3 = null;

    this.target = null;
  }
}
