package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks for the forgotten-password flow.
 */
public interface ForgotPasswordView {
    void onPushIdBound();//绑定推送Id
    void onFinish();//完成设置，退出当前界面
    void onCodeSent(String info);//调用接口发送验证码成功
    void onPhoneFormatError(String info);//验证手机号格式
    void onPasswordChanged(String info);//修改密码成功
}
