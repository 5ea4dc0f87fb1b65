package com.norbevik.norbevik.presenter.login2;

public interface AccountBindingPresenter {

    void bindThirdParty(String accessToken, String nickName, String headURL, String unionID);

    void bindAccount(String telephone, String password);

    void bindPhone(String telephone, String code, String smsToken);
}
