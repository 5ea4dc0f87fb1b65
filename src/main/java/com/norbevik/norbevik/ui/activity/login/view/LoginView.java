package com.norbevik.norbevik.ui.activity.login.view;

/**
 * Callbacks that the login logic uses to report results to the screen.
 */
public interface LoginView {
    void onRequestFailed(String info); // 请求网络失败

    void onInvalidInput(String info); // 验证账号和密码格式是否正确

    void onLoginSuccess(); // 用户登陆成功，保存登陆信息

    void loadInterests();//获取兴趣列表

    void onInterestsNotSet();//用户未完成兴趣设置

    void onInterestsSet();//用户完成兴趣设置
}
