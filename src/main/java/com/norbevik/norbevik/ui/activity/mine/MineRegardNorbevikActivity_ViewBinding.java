/*
 * Binds the about screen's title bar, text views and update button to the activity's fields.
 * Clicks on the update button are routed through a debouncing listener to the activity's
 * no-argument onViewClicked. unbind clears the fields, removes that listener and drops the target.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MineRegardNorbevikActivity_ViewBinding<T extends MineRegardNorbevikActivity> implements Unbinder {
  protected T target;

  /**
   * This field keeps the update button so that unbind can detach its listener after the target's
   * btUpdate field has been nulled.
   */
  private View updateButtonView;

  public MineRegardNorbevikActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvServiceQq = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'tvServiceQq'", TextView.class);
    target.tvWxHkmovie = Utils.findRequiredViewAsType(source, R.id.tv_wx_hkmovie, "field 'tvWxHkmovie'", TextView.class);
    target.tvWorkCycle = Utils.findRequiredViewAsType(source, R.id.tv_work_cycle, "field 'tvWorkCycle'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    View view;
    // The button is looked up untyped first, so the same view can be cast into btUpdate and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvVersionNumber = null;
    target.tvEmail = null;
    target.tvServiceQq = null;
    target.tvWxHkmovie = null;
    target.tvWorkCycle = null;
    target.tvWorkTime = null;
    target.btUpdate = null;

    // The listener is removed through the saved view because target.btUpdate was cleared just
    // above.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    this.target = null;
  }
}
