/*
 * Connects a ThirdlyViewHolder to its layout by finding its three tile layouts by id inside source
 * and storing them on the holder. unbind nulls the three fields and then the target, and a
 * repeated unbind throws IllegalStateException.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class HomeAdapter$ThirdlyViewHolder_ViewBinding<T extends HomeAdapter.ThirdlyViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$ThirdlyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlAwaken = Utils.findRequiredViewAsType(source, R.id.rl_awaken, "field 'rlAwaken'", RelativeLayout.class);
    target.rlHalloffame = Utils.findRequiredViewAsType(source, R.id.rl_halloffame, "field 'rlHalloffame'", RelativeLayout.class);
    target.rlRedpacket = Utils.findRequiredViewAsType(source, R.id.rl_redpacket, "field 'rlRedpacket'", RelativeLayout.class);
  }

  @Override
public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first, while target is still known, so the holder is left with no
    // references to these views.
    target.rlAwaken = null;
    target.rlHalloffame = null;
    target.rlRedpacket = null;

    this.target = null;
  }
}
