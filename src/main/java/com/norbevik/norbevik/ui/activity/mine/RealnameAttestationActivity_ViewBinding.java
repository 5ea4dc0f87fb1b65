/*
 * Connects the activity's annotated fields and click handlers to the views in the inflated layout.
 * The constructor looks up each required view by ID, assigns it to the target field and keeps the
 * views that take clicks. Every clickable view sends its taps to onViewClicked through a
 * debouncing listener. unbind undoes this by clearing the target fields and the listeners, and it
 * can run only once per binding.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * The generic bound lets this binding also serve subclasses of the activity.
 */
public class RealnameAttestationActivity_ViewBinding<T extends RealnameAttestationActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored clickable view is kept so that unbind can detach its listener after the target's
   * fields are cleared.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View ivInhandCardHeadPictureView;

  private View ivCardFrontPictureView;

  private View ivCardContraryPictureView;

  private View btSubmitView;

  private View tvExampleView;

  /**
   * The Utils lookups throw when a required view is missing or has the wrong type. The description
   * string names the field and method in that error.
   */
  public RealnameAttestationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one fast double tap can't start two pickers or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inhand_card_head_picture, "field 'ivInhandCardHeadPicture' and method 'onViewClicked'");
    target.ivInhandCardHeadPicture = Utils.castView(view, R.id.iv_inhand_card_head_picture, "field 'ivInhandCardHeadPicture'", ImageView.class);
    ivInhandCardHeadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_front_picture, "field 'ivCardFrontPicture' and method 'onViewClicked'");
    target.ivCardFrontPicture = Utils.castView(view, R.id.iv_card_front_picture, "field 'ivCardFrontPicture'", ImageView.class);
    ivCardFrontPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_contrary_picture, "field 'ivCardContraryPicture' and method 'onViewClicked'");
    target.ivCardContraryPicture = Utils.castView(view, R.id.iv_card_contrary_picture, "field 'ivCardContraryPicture'", ImageView.class);
    ivCardContraryPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views have no click handler, so only their fields are assigned.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progressBar, "field 'llProgressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_example, "field 'tvExample' and method 'onViewClicked'");
    target.tvExample = Utils.castView(view, R.id.tv_example, "field 'tvExample'", TextView.class);
    tvExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRealname = null;
    target.etCardNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivInhandCardHeadPicture = null;
    target.ivCardFrontPicture = null;
    target.ivCardContraryPicture = null;
    target.btSubmit = null;
    target.commonTitleView = null;
    target.llProgressBar = null;
    target.tvExample = null;
    target.tvErrorHint = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so the activity is
    // no longer reachable through its views.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivInhandCardHeadPictureView.setOnClickListener(null);
    ivInhandCardHeadPictureView = null;
    ivCardFrontPictureView.setOnClickListener(null);
    ivCardFrontPictureView = null;
    ivCardContraryPictureView.setOnClickListener(null);
    ivCardContraryPictureView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvExampleView.setOnClickListener(null);
    tvExampleView = null;

    this.target = null;
  }
}
