package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks that the login logic uses to report results to the screen.
 */
public interface LoginView {
    void onPhoneNotRegistered();//手机号未注册
    void onRequestFailed(String msg);//请求失败
    void onCodeSent();//验证码已发送
    void showMessage(String msg);//提示信息
    void onCodeFailed();//验证码发送失败
    void onPasswordReset();//密码重置成功
}
