/*
 * Callbacks for the wallet screen, delivering safety settings info and the account balance
 * separately.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MySafetyInfoBean;

public interface MineWalletView {
    void showSafetyInfo(MySafetyInfoBean.ResultBean resultBean);

    void showAccountBalance(AccountBalanceBean.ResultBean resultBean);
}
