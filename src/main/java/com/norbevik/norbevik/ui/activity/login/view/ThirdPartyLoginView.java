package com.norbevik.norbevik.ui.activity.login.view;

import com.norbevik.norbevik.bean.ThirdPartyLoginBean;

/**
 * Callbacks reporting the outcome of a third-party login data request.
 */
public interface ThirdPartyLoginView {
    void onUserDataLoaded(ThirdPartyLoginBean.ResultBean resultBean);//请求用户数据成功
    // Json数据解析解析实体类，并保存数据，
    void onLoadFailed(String info);  // 加载第三方登陆数据失败
    void onError(String info);  // 错误信息
}
