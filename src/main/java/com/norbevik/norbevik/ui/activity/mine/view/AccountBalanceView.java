package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;

/**
 * Callbacks to show the account balance and stop the loading indicator.
 */
public interface AccountBalanceView {
    void showBalance(AccountBalanceBean.ResultBean resultBean);

    void hideLoading();

}
