/*
 * Connects the settings activity to its layout. The constructor looks up twelve views in source
 * and stores them in the activity's fields. Ten of them get a debounced click listener that calls
 * onViewClicked with the tapped view, and those ten are also kept here so unbind can later remove
 * their listeners. unbind may run only once per binding: it nulls the activity fields, the
 * listeners and the target, and a second call throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MineSettingActivity_ViewBinding<T extends MineSettingActivity> implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a clickable view only so unbind can detach its listener after the
   * activity's own field has been cleared.
   */
  private View modificationLoginpwdView;
  private View settingPaypwdView;
  private View realnameAttestationView;
  private View bankcardView;
  private View blacklistView;
  private View newsSettingView;
  private View cancelCacheView;
  private View useassistView;
  private View opinionFeedbackView;
  private View dropoutAccountsView;

  public MineSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_modification_loginpwd, "field 'rlModificationLoginpwd' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is assigned, and fails
    // with the field name otherwise.
    target.rlModificationLoginpwd = Utils.castView(view, R.id.rl_modification_loginpwd, "field 'rlModificationLoginpwd'", RelativeLayout.class);
    modificationLoginpwdView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable task posted to the main thread has run. This stops a quick double tap from
    // opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_paypwd, "field 'rlSettingPaypwd' and method 'onViewClicked'");
    target.rlSettingPaypwd = Utils.castView(view, R.id.rl_setting_paypwd, "field 'rlSettingPaypwd'", RelativeLayout.class);
    settingPaypwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_realname_attestation, "field 'rlRealnameAttestation' and method 'onViewClicked'");
    target.rlRealnameAttestation = Utils.castView(view, R.id.rl_realname_attestation, "field 'rlRealnameAttestation'", RelativeLayout.class);
    realnameAttestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onViewClicked'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    bankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onViewClicked'");
    target.rlBlacklist = Utils.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news_setting, "field 'rlNewsSetting' and method 'onViewClicked'");
    target.rlNewsSetting = Utils.castView(view, R.id.rl_news_setting, "field 'rlNewsSetting'", RelativeLayout.class);
    newsSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_cache, "field 'rlCancelCache' and method 'onViewClicked'");
    target.rlCancelCache = Utils.castView(view, R.id.rl_cancel_cache, "field 'rlCancelCache'", RelativeLayout.class);
    cancelCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_useassist, "field 'rlUseassist' and method 'onViewClicked'");
    target.rlUseassist = Utils.castView(view, R.id.rl_useassist, "field 'rlUseassist'", RelativeLayout.class);
    useassistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion_feedback, "field 'rlOpinionFeedback' and method 'onViewClicked'");
    target.rlOpinionFeedback = Utils.castView(view, R.id.rl_opinion_feedback, "field 'rlOpinionFeedback'", RelativeLayout.class);
    opinionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dropout_accounts, "field 'btDropoutAccounts' and method 'onViewClicked'");
    // The logout view is cast to Button, unlike the nine RelativeLayout rows above.
    target.btDropoutAccounts = Utils.castView(view, R.id.bt_dropout_accounts, "field 'btDropoutAccounts'", Button.class);
    dropoutAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views get no click listener. Each is looked up and cast in one call and is not
    // kept for unbind.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading this.target into a local first lets a second call fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views. The listener removal
    // below works on this binding's own copies, which is why those copies were kept.
    target.rlModificationLoginpwd = null;
    target.rlSettingPaypwd = null;
    target.rlRealnameAttestation = null;
    target.rlBankcard = null;
    target.rlBlacklist = null;
    target.rlNewsSetting = null;
    target.rlCancelCache = null;
    target.rlUseassist = null;
    target.rlOpinionFeedback = null;
    target.btDropoutAccounts = null;
    target.tvCache = null;
    target.commonTitleView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target activity.
    modificationLoginpwdView.setOnClickListener(null);
    modificationLoginpwdView = null;
    settingPaypwdView.setOnClickListener(null);
    settingPaypwdView = null;
    realnameAttestationView.setOnClickListener(null);
    realnameAttestationView = null;
    bankcardView.setOnClickListener(null);
    bankcardView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    newsSettingView.setOnClickListener(null);
    newsSettingView = null;
    cancelCacheView.setOnClickListener(null);
    cancelCacheView = null;
    useassistView.setOnClickListener(null);
    useassistView = null;
    opinionFeedbackView.setOnClickListener(null);
    opinionFeedbackView = null;
    dropoutAccountsView.setOnClickListener(null);
    dropoutAccountsView = null;

    // After this the binding cannot be reused, and any further unbind throws.
    this.target = null;
  }
}
