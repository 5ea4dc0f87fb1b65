package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;

/**
 * Callbacks to show the account balance and report a balance recharge done.
 */
public interface AccountBalanceView {
    void showBalance(AccountBalanceBean.ResultBean resultBean);

    void onRechargeSuccess();

}
