/*
 * Connects NewsSettingActivity's title view, three switch images and their three row layouts to
 * views found by id, and sends each switch image's clicks to the activity's onViewClicked along
 * with the clicked view. Every lookup is required, so the constructor fails if the layout lacks
 * one of these ids or a view has another type. unbind clears the fields and removes the listeners,
 * and it may run only once per binding.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class NewsSettingActivity_ViewBinding<T extends NewsSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable images so unbind can remove their listeners after the
   * target's own fields are cleared.
   */
  private View receptionNewsSwitchView;

  private View vibrationSwitchView;

  private View soundSwitchView;

  public NewsSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable image: it is found once, cast into the target field,
    // stored in this binding and given a listener.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_reception_news_switch, "field 'ivReceptionNewsSwitch' and method 'onViewClicked'");
    target.ivReceptionNewsSwitch = Utils.castView(view, R.id.iv_reception_news_switch, "field 'ivReceptionNewsSwitch'", ImageView.class);
    receptionNewsSwitchView = view;
    // The clicked view is passed on so the activity can tell the three switches apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlReceptionNews = Utils.findRequiredViewAsType(source, R.id.rl_reception_news, "field 'rlReceptionNews'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vibration_switch, "field 'ivVibrationSwitch' and method 'onViewClicked'");
    target.ivVibrationSwitch = Utils.castView(view, R.id.iv_vibration_switch, "field 'ivVibrationSwitch'", ImageView.class);
    vibrationSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVibration = Utils.findRequiredViewAsType(source, R.id.rl_vibration, "field 'rlVibration'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sound_switch, "field 'ivSoundSwitch' and method 'onViewClicked'");
    target.ivSoundSwitch = Utils.castView(view, R.id.iv_sound_switch, "field 'ivSoundSwitch'", ImageView.class);
    soundSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSound = Utils.findRequiredViewAsType(source, R.id.rl_sound, "field 'rlSound'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.ivReceptionNewsSwitch = null;
    target.rlReceptionNews = null;
    target.ivVibrationSwitch = null;
    target.rlVibration = null;
    target.ivSoundSwitch = null;
    target.rlSound = null;

    // Listeners are removed through the stored views, not through the target fields, which are
    // already null at this point.
    receptionNewsSwitchView.setOnClickListener(null);
    receptionNewsSwitchView = null;
    vibrationSwitchView.setOnClickListener(null);
    vibrationSwitchView = null;
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;

    this.target = null;
  }
}
