/*
 * Callbacks through which a password-recovery screen learns about code sending, login results and
 * network errors.
 */
package com.norbevik.norbevik.ui.activity.login.view;

public interface ForgotPasswordView {
    void onCodeSent();//验证码已发送，开始倒计时
    void onLoginFailed(String message);//登录失败
    void onLoginSuccess();//登录成功
    void onNetworkError(String message);//网络错误
    void onCodeFailed(String message);//验证码发送失败
}
