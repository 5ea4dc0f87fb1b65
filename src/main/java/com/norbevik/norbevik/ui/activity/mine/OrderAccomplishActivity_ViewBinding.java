/*
 * Binds OrderAccomplishActivity's title view, its two buttons and its grid from the inflated
 * layout. Both buttons get debouncing listeners that forward to the activity's single
 * onViewClicked. unbind nulls the activity's fields, removes the two listeners through the views
 * kept here, and may be called only once.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class OrderAccomplishActivity_ViewBinding<T extends OrderAccomplishActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  protected T target;

  /**
   * The two button views are kept here so their listeners can be removed after the activity's
   * fields are cleared.
   */
  private View viewOrderDetails;

  private View viewEvaluate;

  public OrderAccomplishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    // Lookup and cast are separate so one untyped reference can be kept and also handed to the
    // activity as a Button.
    view = Utils.findRequiredView(source, R.id.bt_order_details, "field 'btOrderDetails' and method 'onViewClicked'");
    target.btOrderDetails = Utils.castView(view, R.id.bt_order_details, "field 'btOrderDetails'", Button.class);
    viewOrderDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_evaluate, "field 'btEvaluate' and method 'onViewClicked'");
    target.btEvaluate = Utils.castView(view, R.id.bt_evaluate, "field 'btEvaluate'", Button.class);
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grid gets no listener here. Its item clicks are attached by the activity's
    // setupGridItemClick.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.btOrderDetails = null;
    target.btEvaluate = null;
    target.gridView = null;

    // The kept references are used because target.btOrderDetails and target.btEvaluate were just
    // set to null.
    viewOrderDetails.setOnClickListener(null);
    viewOrderDetails = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;

    this.target = null;
  }
}
