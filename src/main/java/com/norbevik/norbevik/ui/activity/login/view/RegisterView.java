package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks for the registration flow, covering the verification code, validation and push binding
 * steps.
 */
public interface RegisterView {

    void onPushIdBound();//获取、绑定极光推送ID成功

    void onFinish();//结束、退出
    void onRequestFailed(String info); //请求网络失败

    void onCodeSent(String info);//调用接口发送验证码成功

    void onRegisterSuccess(String info);//注册成功

    void onFormatError(String info);//验证格式不正确

    void onEmptyInput(String info);//不能为空

    void onCodeIncorrect(String info);//验证码不正确
}
