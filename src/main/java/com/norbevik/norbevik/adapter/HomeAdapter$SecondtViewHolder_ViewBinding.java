/*
 * Connects a SecondtViewHolder to its layout by finding its grid by id inside source and storing
 * it on the holder. unbind clears the field and the target, so a second call throws.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.MyGridView;

public class HomeAdapter$SecondtViewHolder_ViewBinding<T extends HomeAdapter.SecondtViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$SecondtViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gvSkillType = Utils.findRequiredViewAsType(source, R.id.gv_skill_type, "field 'gvSkillType'", MyGridView.class);
  }

  @Override
public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvSkillType = null;

    this.target = null;
  }
}
