package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks for the forgotten-password flow.
 */
public interface ForgotPasswordView {
    void showLoading();//验证码已发送，开始倒计时
    void showMessage(String message);//登录失败
    void hideLoading();//登录成功
    void onResetSuccess(String message);//网络错误
    void onCodeSent(String message);//验证码发送失败
}
