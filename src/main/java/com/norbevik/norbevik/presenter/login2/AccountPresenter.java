package com.norbevik.norbevik.presenter.login2;

public interface AccountPresenter {

    void logout();

    void checkPhone(String phone);

    void register(String telephone, String code, String password, String nickName, String birth, String sex);

    void sendCode();

    void startCountdown();

    void cancelRequest();
}
