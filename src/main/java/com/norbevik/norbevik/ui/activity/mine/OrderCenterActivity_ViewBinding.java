/*
 * Binds OrderCenterActivity's title view, two tab labels, two tab indicator views and its
 * RecyclerView. Only the two tab labels get debouncing click listeners, and both forward to the
 * activity's onViewClicked, which tells them apart by id. unbind nulls all six activity fields,
 * removes the two listeners through the views kept here, and may run only once.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class OrderCenterActivity_ViewBinding<T extends OrderCenterActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings have already been released.
   */
  protected T target;

  /**
   * The tab label views are kept so their listeners can still be removed after the activity's
   * fields are nulled.
   */
  private View viewAcceptOrder;

  private View viewDownOrder;

  public OrderCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    // Lookup and cast are separate so the untyped View can be stored and also given to the
    // activity as a TextView.
    view = Utils.findRequiredView(source, R.id.tv_accept_order, "field 'tvAcceptOrder' and method 'onViewClicked'");
    target.tvAcceptOrder = Utils.castView(view, R.id.tv_accept_order, "field 'tvAcceptOrder'", TextView.class);
    viewAcceptOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_order, "field 'tvDownOrder' and method 'onViewClicked'");
    target.tvDownOrder = Utils.castView(view, R.id.tv_down_order, "field 'tvDownOrder'", TextView.class);
    viewDownOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The indicators are bound as plain View without a cast, matching the activity's field types.
    // They get no listener.
    target.acceptOrder = Utils.findRequiredView(source, R.id.accept_order, "field 'acceptOrder'");
    target.downOrder = Utils.findRequiredView(source, R.id.down_order, "field 'downOrder'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvAcceptOrder = null;
    target.tvDownOrder = null;
    target.acceptOrder = null;
    target.downOrder = null;
    target.recyclerView = null;

    // Detaching through the kept views matters because target.tvAcceptOrder and target.tvDownOrder
    // are already null at this point.
    viewAcceptOrder.setOnClickListener(null);
    viewAcceptOrder = null;
    viewDownOrder.setOnClickListener(null);
    viewDownOrder = null;

    this.target = null;
  }
}
