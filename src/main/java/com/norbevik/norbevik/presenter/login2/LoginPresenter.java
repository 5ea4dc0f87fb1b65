package com.norbevik.norbevik.presenter.login2;

public interface LoginPresenter {

    void login(String phone, String password);

    void loginWithThirdParty(String accessToken, String nickName, String headURL, String unionID);
}
