/*
 * Wires the profile home screen's views into the activity's fields, and sends clicks on seven of
 * those views to the activity's single onViewClicked handler. The constructor looks up each id in
 * source. For a clickable view it keeps the untyped view in a private field, stores the typed view
 * on the target and attaches a debouncing listener. unbind reverses this: it nulls every target
 * field, then detaches the seven listeners through the saved views, then drops the target. After
 * that, another unbind call throws.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.CustomViewPager;

public class MineHomeActivity_ViewBinding<T extends MineHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven private view fields holds a click-bound view, kept only so that unbind can
   * remove its listener after the target's typed fields are cleared.
   */
  private View iconView;

  private View shareView;

  private View giftView;

  private View playRecordingView;

  private View evaluateView;

  private View chitchatView;

  private View downOrderView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public MineHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.ivPictureBac = Utils.findRequiredViewAsType(source, R.id.iv_picture_bac, "field 'ivPictureBac'", ImageView.class);
    View view;
    // Clickable views are fetched once untyped and then cast, so the same object can both fill the
    // typed field and receive the listener. Each id is a required lookup, so the layout must
    // contain all of them.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    iconView = view;
    // Butter Knife's debouncing listener ignores extra clicks that arrive in quick succession, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view to the same onViewClicked, so the activity has
        // to tell the sources apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    // The share icon follows the same pattern as the avatar: typed field, saved view and shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift button is a Button, so its cast target differs from the image views, but the wiring
    // is the same.
    view = Utils.findRequiredView(source, R.id.bt_gift, "field 'btGift' and method 'onViewClicked'");
    target.btGift = Utils.castView(view, R.id.bt_gift, "field 'btGift'", Button.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The skill pager is bound as the app's CustomViewPager type, not the platform ViewPager.
    target.vpSkillList = Utils.findRequiredViewAsType(source, R.id.vp_skill_list, "field 'vpSkillList'", CustomViewPager.class);
    target.tvRecordingDuration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tvRecordingDuration'", TextView.class);
    // The play-recording row is a clickable LinearLayout that routes to the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ll_play_recording, "field 'llPlayRecording' and method 'onViewClicked'");
    target.llPlayRecording = Utils.castView(view, R.id.ll_play_recording, "field 'llPlayRecording'", LinearLayout.class);
    playRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluateNumber = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_number, "field 'tvEvaluateNumber'", TextView.class);
    target.tvReceiveOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_number, "field 'tvReceiveOrderNumber'", TextView.class);
    target.rvSkillPicture = Utils.findRequiredViewAsType(source, R.id.rv_skill_picture, "field 'rvSkillPicture'", RecyclerView.class);
    target.rvSkillIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_skill_introduce, "field 'rvSkillIntroduce'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five star images are bound one by one, each to its own field.
    target.iv1star = Utils.findRequiredViewAsType(source, R.id.iv_1star, "field 'iv1star'", ImageView.class);
    target.iv2star = Utils.findRequiredViewAsType(source, R.id.iv_2star, "field 'iv2star'", ImageView.class);
    target.iv3star = Utils.findRequiredViewAsType(source, R.id.iv_3star, "field 'iv3star'", ImageView.class);
    target.iv4star = Utils.findRequiredViewAsType(source, R.id.iv_4star, "field 'iv4star'", ImageView.class);
    target.iv5star = Utils.findRequiredViewAsType(source, R.id.iv_5star, "field 'iv5star'", ImageView.class);
    target.rvUserEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_user_evaluate, "field 'rvUserEvaluate'", RecyclerView.class);
    target.llSkillCorrelation = Utils.findRequiredViewAsType(source, R.id.ll_skill_correlation, "field 'llSkillCorrelation'", LinearLayout.class);
    // The chat and order buttons in the bottom area are the last two click-bound views.
    view = Utils.findRequiredView(source, R.id.tv_chitchat, "field 'tvChitchat' and method 'onViewClicked'");
    target.tvChitchat = Utils.castView(view, R.id.tv_chitchat, "field 'tvChitchat'", TextView.class);
    chitchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_down_order, "field 'btDownOrder' and method 'onViewClicked'");
    target.btDownOrder = Utils.castView(view, R.id.bt_down_order, "field 'btDownOrder'", Button.class);
    downOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomContent = Utils.findRequiredViewAsType(source, R.id.rl_bottom_content, "field 'rlBottomContent'", RelativeLayout.class);
    // left and right are bound as plain View, with no cast, so any view type with these ids will
    // do.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.right = Utils.findRequiredView(source, R.id.right, "field 'right'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.llReceiveOrder = Utils.findRequiredViewAsType(source, R.id.ll_receive_order, "field 'llReceiveOrder'", LinearLayout.class);
    target.llStarlevelEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_starlevel_evaluate, "field 'llStarlevelEvaluate'", LinearLayout.class);
    target.llSkillContent1 = Utils.findRequiredViewAsType(source, R.id.ll_skill_content1, "field 'llSkillContent1'", LinearLayout.class);
  }

  /**
   * The order matters: the target fields go first, then the listener removal through the saved
   * private views, and finally the target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.ivPictureBac = null;
    target.ivIcon = null;
    target.tvNickname = null;
    target.tvCharm = null;
    target.tvConstellation = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvSite = null;
    target.tvDistance = null;
    target.tvInterest = null;
    target.ivShare = null;
    target.btGift = null;
    target.vpSkillList = null;
    target.tvRecordingDuration = null;
    target.llPlayRecording = null;
    target.tvEvaluateNumber = null;
    target.tvReceiveOrderNumber = null;
    target.rvSkillPicture = null;
    target.rvSkillIntroduce = null;
    target.tvEvaluate = null;
    target.iv1star = null;
    target.iv2star = null;
    target.iv3star = null;
    target.iv4star = null;
    target.iv5star = null;
    target.rvUserEvaluate = null;
    target.llSkillCorrelation = null;
    target.tvChitchat = null;
    target.btDownOrder = null;
    target.rlBottomContent = null;
    target.left = null;
    target.right = null;
    target.scrollView = null;
    target.llEvaluate = null;
    target.llReceiveOrder = null;
    target.llStarlevelEvaluate = null;
    target.llSkillContent1 = null;

    // The saved views are used here because the target's fields pointing at them were already
    // nulled above.
    iconView.setOnClickListener(null);
    iconView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    playRecordingView.setOnClickListener(null);
    playRecordingView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    chitchatView.setOnClickListener(null);
    chitchatView = null;
    downOrderView.setOnClickListener(null);
    downOrderView = null;

    // Clearing target last is what makes the guard at the top reject any later call.
    this.target = null;
  }
}
