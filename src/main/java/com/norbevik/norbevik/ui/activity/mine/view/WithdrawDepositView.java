package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.bean.WithdrawDepositBean;

/**
 * Callbacks for withdrawal: withdrawal info, target bank card, empty state, withdrawal success.
 */
public interface WithdrawDepositView {
    void showWithdrawInfo(WithdrawDepositBean.ResultBean resultBean);

    void showBankcard(BankcardBean.ResultBean resultBean);

    void onNeedSetupHint();

    void onWithdrawSuccess();
}
