/*
 * Declares the withdraw-page calls. withdraw takes its four values as separate strings rather than
 * as one JSON body.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 提现 Presenter 接口
 */
public interface PaymentPresenter {
    void loadWithdrawInfo();
    void withdraw(String cashNum, String payPwd, String vcode, String type);
    void sendSmsCode();
    void loadBankcard();
}
