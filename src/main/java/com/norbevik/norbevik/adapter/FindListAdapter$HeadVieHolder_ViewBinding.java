/*
 * Binds the four views of a FindListAdapter header holder by id and clears them again. Each lookup
 * is required, so a layout lacking one of the ids fails at construction with a message naming the
 * field. Unbind nulls the fields and the target, and a second unbind throws IllegalStateException.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class FindListAdapter$HeadVieHolder_ViewBinding<T extends FindListAdapter.HeadVieHolder> implements Unbinder {
  protected T target;

  public FindListAdapter$HeadVieHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.tv_nearby_people, "field 'tvNearbyPeople'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackground = null;
    target.tvNickname = null;
    target.tvNearbyPeople = null;
    target.ivIcon = null;

    this.target = null;
  }
}
