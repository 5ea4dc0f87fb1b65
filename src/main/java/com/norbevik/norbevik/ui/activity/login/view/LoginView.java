package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks that the login logic uses to report results to the screen.
 */
public interface LoginView {
    void showLoading();//手机号未注册
    void onLoginSuccess(String msg);//请求失败
    void hideLoading();//验证码已发送
    void showMessage(String msg);//提示信息
    void onLoginFailed();//验证码发送失败
    void toMainPage();//密码重置成功
}
