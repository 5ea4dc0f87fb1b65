/*
 * Callbacks reporting a third-party login result bean, the JSON of an account-password login, or a
 * message to show.
 */
package com.norbevik.norbevik.ui.activity.login.view;

import com.norbevik.norbevik.bean.ThirdPartyLoginBean;

public interface ThirdPartyLoginView {
    void onThirdPartyLoginSuccess(ThirdPartyLoginBean.ResultBean resultBean);//第三方登录成功
    void onLoginSuccess(String loginJson);//账号密码登录成功
    void showMessage(String msg);//提示信息
}
