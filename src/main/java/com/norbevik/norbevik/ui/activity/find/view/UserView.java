package com.norbevik.norbevik.ui.activity.find.view;

import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserDynamicBean;

import java.util.List;

/**
 * View callbacks for a user page: profile header, dynamic summary, dynamic list and a blacklist
 * confirmation.
 */
public interface UserView {
    void showMessage(String msg);
    void onBlacklistAdded();
    void showUserCentre(UserCentreBean.ResultBean userCentreBean);
    void showUserDynamic(UserDynamicBean.ResultBeanX resultBeanX);
    void showDynamicList(List<UserDynamicBean.ResultBeanX.ResultBean> resultBean);
}
