/*
 * Contract for registering a phone account, requesting an SMS code, and binding a phone with an
 * SMS token.
 */
package com.norbevik.norbevik.presenter.login2;

public interface AccountBindingPresenter {

    void register(String phone, String password, String smsCode, String code);

    void sendCode(String phone, String busType);

    void bindPhone(String telephone, String code, String smsToken);
}
