/*
 * Binds the coupon screen's title bar and list to the activity's fields by looking them up by id
 * in the source view, and unbind clears them again. Once unbind has run, this binder is spent.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MineDiscountCouponActivity_ViewBinding<T extends MineDiscountCouponActivity> implements Unbinder {
  protected T target;

  public MineDiscountCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
