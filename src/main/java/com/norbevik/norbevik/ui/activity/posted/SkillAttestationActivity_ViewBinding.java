/*
 * Binds the views of SkillAttestationActivity by id into its fields, and wires three of them, the
 * delete text, the submit button and the play-recording layout, to the activity's onViewClicked.
 * Every lookup is the required kind, so a layout lacking an id or holding another view type fails
 * at construction. unbind reverses all of this: it nulls each field, detaches the three click
 * listeners through views saved here, and clears target so that a second call throws.
 */
package com.norbevik.norbevik.ui.activity.posted;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.MyGridView;

public class SkillAttestationActivity_ViewBinding<T extends SkillAttestationActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the target, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View deleteView;

  private View submitView;

  private View playRecordingView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SkillAttestationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    target.llLongtext = Utils.findRequiredViewAsType(source, R.id.ll_longtext, "field 'llLongtext'", LinearLayout.class);
    target.tvVoiceDescribe = Utils.findRequiredViewAsType(source, R.id.tv_voice_describe, "field 'tvVoiceDescribe'", TextView.class);
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
    View view;
    // Clickable views are found untyped and then cast, with messages naming both the field and the
    // method, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method and pass the clicked view, which is how the
        // activity can tell them apart.
        target.onViewClicked(v);
      }
    });
    target.llVoiceDescribe = Utils.findRequiredViewAsType(source, R.id.ll_voice_describe, "field 'llVoiceDescribe'", LinearLayout.class);
    target.tvSkillPhoto = Utils.findRequiredViewAsType(source, R.id.tv_skill_photo, "field 'tvSkillPhoto'", TextView.class);
    target.gvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.gv_photo_album, "field 'gvPhotoAlbum'", MyGridView.class);
    target.llSkillPhoto = Utils.findRequiredViewAsType(source, R.id.ll_skill_photo, "field 'llSkillPhoto'", LinearLayout.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOneSelect = Utils.findRequiredViewAsType(source, R.id.ll_one_select, "field 'llOneSelect'", LinearLayout.class);
    target.llMoreSelect = Utils.findRequiredViewAsType(source, R.id.ll_more_select, "field 'llMoreSelect'", LinearLayout.class);
    target.tvRecordingDuration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tvRecordingDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_recording, "field 'llPlayRecording' and method 'onViewClicked'");
    target.llPlayRecording = Utils.castView(view, R.id.ll_play_recording, "field 'llPlayRecording'", LinearLayout.class);
    playRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.llShorttext = Utils.findRequiredViewAsType(source, R.id.ll_shorttext, "field 'llShorttext'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvSkillName = null;
    target.llLongtext = null;
    target.tvVoiceDescribe = null;
    target.ivRecording = null;
    target.tvDelete = null;
    target.llVoiceDescribe = null;
    target.tvSkillPhoto = null;
    target.gvPhotoAlbum = null;
    target.llSkillPhoto = null;
    target.tvPriceTitle = null;
    target.etMoney = null;
    target.tvUnit = null;
    target.btSubmit = null;
    target.llOneSelect = null;
    target.llMoreSelect = null;
    target.tvRecordingDuration = null;
    target.llPlayRecording = null;
    target.scrollView = null;
    target.rlProgressBar = null;
    target.llShorttext = null;

    // Listeners are removed through the saved views, because target.tvDelete and the others are
    // already null at this point.
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    playRecordingView.setOnClickListener(null);
    playRecordingView = null;

    // Cleared last, after every field and listener has been released.
    this.target = null;
  }
}
