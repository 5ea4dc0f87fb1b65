/*
 * Connects MineWithdrawDepositActivity's annotated fields to the views with matching ids inside a
 * source view. It also routes clicks on the whole-amount button, the add-card row and the withdraw
 * button to the activity's onViewClicked. The constructor does every lookup and all listener
 * wiring at once. unbind reverses it by nulling the activity's fields and detaching the three
 * listeners, and it may run only once.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MineWithdrawDepositActivity_ViewBinding<T extends MineWithdrawDepositActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * own references are nulled.
   */
  private View wholeMoneyClickView;

  private View addBankcardClickView;

  private View withdrawClickView;

  public MineWithdrawDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so the layout and the fields must stay in step.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvPossessMoney = Utils.findRequiredViewAsType(source, R.id.tv_possess_money, "field 'tvPossessMoney'", TextView.class);
    target.etWithdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_deposit_money, "field 'etWithdrawDepositMoney'", EditText.class);
    View view;
    // This view backs both a field and the click method; it is fetched untyped first so the same
    // object can be cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_whole_money, "field 'btWholeMoney' and method 'onViewClicked'");
    target.btWholeMoney = Utils.castView(view, R.id.bt_whole_money, "field 'btWholeMoney'", Button.class);
    wholeMoneyClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable
    // post has run, then forwards v so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddBankcard = Utils.findRequiredViewAsType(source, R.id.tv_add_bankcard, "field 'tvAddBankcard'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tvBankcardNumber'", TextView.class);
    target.llBankcard = Utils.findRequiredViewAsType(source, R.id.ll_bankcard, "field 'llBankcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_bankcard, "field 'rlAddBankcard' and method 'onViewClicked'");
    target.rlAddBankcard = Utils.castView(view, R.id.rl_add_bankcard, "field 'rlAddBankcard'", RelativeLayout.class);
    addBankcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_withdraw_deposit, "field 'btWithdrawDeposit' and method 'onViewClicked'");
    target.btWithdrawDeposit = Utils.castView(view, R.id.bt_withdraw_deposit, "field 'btWithdrawDeposit'", Button.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_gift_money, "field 'tvGiftMoney'", TextView.class);
    target.llGiftEarnings = Utils.findRequiredViewAsType(source, R.id.ll_gift_earnings, "field 'llGiftEarnings'", LinearLayout.class);
    target.tvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing on the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.tvPossessMoney = null;
    target.etWithdrawDepositMoney = null;
    target.btWholeMoney = null;
    target.tvAddBankcard = null;
    target.tvName = null;
    target.tvBank = null;
    target.tvBankcardNumber = null;
    target.llBankcard = null;
    target.rlAddBankcard = null;
    target.btWithdrawDeposit = null;
    target.tvGiftMoney = null;
    target.llGiftEarnings = null;
    target.tvDepositHint = null;

    // Listener removal uses the saved views, since the target's fields were just nulled.
    wholeMoneyClickView.setOnClickListener(null);
    wholeMoneyClickView = null;
    addBankcardClickView.setOnClickListener(null);
    addBankcardClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;

    this.target = null;
  }
}
