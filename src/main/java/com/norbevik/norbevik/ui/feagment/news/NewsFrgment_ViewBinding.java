/*
 * Binds NewsFrgment's view fields to views found under a given root and routes clicks on the four
 * category rows to onViewClicked. The constructor does every lookup at once and needs an inflated
 * layout; unbind undoes it by nulling the fragment's fields, detaching the row listeners and
 * clearing the target, and may run only once.
 */
package com.norbevik.norbevik.ui.feagment.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * Generic over T so the same binding serves NewsFrgment subclasses.
 */
public class NewsFrgment_ViewBinding<T extends NewsFrgment> implements Unbinder {
  protected T target;

  /**
   * The four clickable rows are kept here so unbind can detach their listeners after the
   * fragment's own fields are already null.
   */
  private View viewSystemInfo;

  private View viewAssignOrderInfo;

  private View viewReceiveOrderInfo;

  private View viewOrderInfo;

  /**
   * Each required lookup throws if the id is missing or the view has another type; the quoted text
   * names the field or method for that error.
   */
  public NewsFrgment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row between lookup, cast, storage and listener
    // setup.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvSystemInfo = Utils.findRequiredViewAsType(source, R.id.tv_system_info, "field 'tvSystemInfo'", TextView.class);
    target.tvSystemInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_system_info_time, "field 'tvSystemInfoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system_info, "field 'llSystemInfo' and method 'onViewClicked'");
    target.llSystemInfo = Utils.castView(view, R.id.ll_system_info, "field 'llSystemInfo'", LinearLayout.class);
    viewSystemInfo = view;
    // ButterKnife's debouncing listener ignores further clicks from any such listener until the
    // main thread runs the re-enable it posts, so a double tap opens SyatemInfoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAssignOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_assign_order_info, "field 'tvAssignOrderInfo'", TextView.class);
    target.tvAssignOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_assign_order_info_time, "field 'tvAssignOrderInfoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_assign_order_info, "field 'llAssignOrderInfo' and method 'onViewClicked'");
    target.llAssignOrderInfo = Utils.castView(view, R.id.ll_assign_order_info, "field 'llAssignOrderInfo'", LinearLayout.class);
    viewAssignOrderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceiveOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_info, "field 'tvReceiveOrderInfo'", TextView.class);
    target.tvReceiveOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_info_time, "field 'tvReceiveOrderInfoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receive_order_info, "field 'llReceiveOrderInfo' and method 'onViewClicked'");
    target.llReceiveOrderInfo = Utils.castView(view, R.id.ll_receive_order_info, "field 'llReceiveOrderInfo'", LinearLayout.class);
    viewReceiveOrderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_time, "field 'tvOrderInfoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_info, "field 'llOrderInfo' and method 'onViewClicked'");
    target.llOrderInfo = Utils.castView(view, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    viewOrderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The conversation container gets no listener; NewsFrgment fills it with the kit's list
    // fragment.
    target.conversationlist = Utils.findRequiredViewAsType(source, R.id.conversationlist, "field 'conversationlist'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvSystemInfo = null;
    target.tvSystemInfoTime = null;
    target.llSystemInfo = null;
    target.tvAssignOrderInfo = null;
    target.tvAssignOrderInfoTime = null;
    target.llAssignOrderInfo = null;
    target.tvReceiveOrderInfo = null;
    target.tvReceiveOrderInfoTime = null;
    target.llReceiveOrderInfo = null;
    target.tvOrderInfo = null;
    target.tvOrderInfoTime = null;
    target.llOrderInfo = null;
    target.conversationlist = null;

    // Each listener holds the final target, so clearing it drops the fragment reference from views
    // that may outlive it.
    viewSystemInfo.setOnClickListener(null);
    viewSystemInfo = null;
    viewAssignOrderInfo.setOnClickListener(null);
    viewAssignOrderInfo = null;
    viewReceiveOrderInfo.setOnClickListener(null);
    viewReceiveOrderInfo = null;
    viewOrderInfo.setOnClickListener(null);
    viewOrderInfo = null;

    this.target = null;
  }
}
