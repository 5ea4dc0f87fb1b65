/*
 * Connects a FifthViewHolder to its layout: the constructor finds the grid by id inside source and
 * stores it on the holder. unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.MyGridView;

public class HomeAdapter$FifthViewHolder_ViewBinding<T extends HomeAdapter.FifthViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$FifthViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gvMaylove = Utils.findRequiredViewAsType(source, R.id.gv_maylove, "field 'gvMaylove'", MyGridView.class);
  }

  @Override
public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvMaylove = null;

    this.target = null;
  }
}
