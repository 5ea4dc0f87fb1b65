/*
 * Connects an OpinionFeedbackActivity to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each required view by id and assigns it to the matching field on
 * the activity. For six clickable views (the upload image, the submit button and four delete
 * icons), it keeps the view in a private field and installs a debouncing listener that forwards to
 * target.onViewClicked. unbind may run only once: it nulls every activity field, removes the six
 * listeners through the kept views, and clears target, so a second call throws.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class OpinionFeedbackActivity_ViewBinding<T extends OpinionFeedbackActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This and the five fields below keep the clickable views, so unbind can still reach them to
   * remove listeners after the activity's own fields have been nulled.
   */
  private View viewUploadingPic;

  private View viewSubmit;

  private View viewDeletePic1;

  private View viewDeletePic2;

  private View viewDeletePic3;

  private View viewDeletePic4;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, makes the Utils call fail
   * with an exception that names the field from the description string.
   */
  public OpinionFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.etOpinionFeedback = Utils.findRequiredViewAsType(source, R.id.et_opinion_feedback, "field 'etOpinionFeedback'", EditText.class);
    target.ivFeedbackPic1 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_pic1, "field 'ivFeedbackPic1'", ImageView.class);
    target.ivFeedbackPic2 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_pic2, "field 'ivFeedbackPic2'", ImageView.class);
    target.ivFeedbackPic3 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_pic3, "field 'ivFeedbackPic3'", ImageView.class);
    target.ivFeedbackPic4 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_pic4, "field 'ivFeedbackPic4'", ImageView.class);
    // Lookup and cast are split so the same untyped View can be kept for listener removal while
    // the activity receives it typed as ImageView.
    view = Utils.findRequiredView(source, R.id.iv_uploading_pic, "field 'ivUploadingPic' and method 'onViewClicked'");
    target.ivUploadingPic = Utils.castView(view, R.id.iv_uploading_pic, "field 'ivUploadingPic'", ImageView.class);
    viewUploadingPic = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked(View), so the activity must tell them
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress container and the four picture containers are only bound, and get no listener.
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'rlProgressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic1, "field 'ivDeletePic1' and method 'onViewClicked'");
    target.ivDeletePic1 = Utils.castView(view, R.id.iv_delete_pic1, "field 'ivDeletePic1'", ImageView.class);
    viewDeletePic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFeedbackPic1 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_pic1, "field 'rlFeedbackPic1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic2, "field 'ivDeletePic2' and method 'onViewClicked'");
    target.ivDeletePic2 = Utils.castView(view, R.id.iv_delete_pic2, "field 'ivDeletePic2'", ImageView.class);
    viewDeletePic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFeedbackPic2 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_pic2, "field 'rlFeedbackPic2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic3, "field 'ivDeletePic3' and method 'onViewClicked'");
    target.ivDeletePic3 = Utils.castView(view, R.id.iv_delete_pic3, "field 'ivDeletePic3'", ImageView.class);
    viewDeletePic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFeedbackPic3 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_pic3, "field 'rlFeedbackPic3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic4, "field 'ivDeletePic4' and method 'onViewClicked'");
    target.ivDeletePic4 = Utils.castView(view, R.id.iv_delete_pic4, "field 'ivDeletePic4'", ImageView.class);
    viewDeletePic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFeedbackPic4 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_pic4, "field 'rlFeedbackPic4'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the kept views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.etOpinionFeedback = null;
    target.ivFeedbackPic1 = null;
    target.ivFeedbackPic2 = null;
    target.ivFeedbackPic3 = null;
    target.ivFeedbackPic4 = null;
    target.ivUploadingPic = null;
    target.btSubmit = null;
    target.rlProgressBar = null;
    target.ivDeletePic1 = null;
    target.rlFeedbackPic1 = null;
    target.ivDeletePic2 = null;
    target.rlFeedbackPic2 = null;
    target.ivDeletePic3 = null;
    target.rlFeedbackPic3 = null;
    target.ivDeletePic4 = null;
    target.rlFeedbackPic4 = null;
    target.tvHint = null;

    // The listeners are removed through the private copies because the activity's fields were
    // cleared just above.
    viewUploadingPic.setOnClickListener(null);
    viewUploadingPic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDeletePic1.setOnClickListener(null);
    viewDeletePic1 = null;
    viewDeletePic2.setOnClickListener(null);
    viewDeletePic2 = null;
    viewDeletePic3.setOnClickListener(null);
    viewDeletePic3 = null;
    viewDeletePic4.setOnClickListener(null);
    viewDeletePic4 = null;

    // Clearing target last marks the binding as used, so any further unbind call hits the check
    // above.
    this.target = null;
  }
}
