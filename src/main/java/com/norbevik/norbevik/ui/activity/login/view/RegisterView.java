/*
 * Callbacks for a registration screen: code sending, an already registered phone, registration and
 * third-party binding outcomes, and network errors.
 */
package com.norbevik.norbevik.ui.activity.login.view;

public interface RegisterView {
    void onCodeSent();//验证码已发送
    void onPhoneRegistered(String message);//手机号已注册
    void onCodeFailed();//验证码发送失败
    void onBindFailed(String message);//第三方账号绑定失败
    void onNetworkError(String message);//网络错误
    void onRegisterSuccess(String message);//注册成功
    void onBindSuccess(String message);//第三方账号绑定成功
    void onRegisterFailed(String message);//注册失败
}
