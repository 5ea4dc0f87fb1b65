/*
 * Contract for phone/password login and third-party login; LoginPresenterImpl implements it.
 */
package com.norbevik.norbevik.presenter.login2;

public interface LoginPresenter {

    void login(String phone, String password);

    void loginWithThirdParty(String openId, String nickName, String sex, String headUrl);
}
