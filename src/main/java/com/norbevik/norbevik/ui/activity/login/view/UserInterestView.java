/*
 * Callbacks for a profile set-up screen: show a chosen avatar URI, show the interest list, confirm
 * a save, or show a message.
 */
package com.norbevik.norbevik.ui.activity.login.view;

import android.net.Uri;

import com.norbevik.norbevik.bean.UserInterestBean;

import java.util.List;

public interface UserInterestView {
    void showAvatar(Uri uri);//头像已选择
    void showInterests(List<UserInterestBean.ResultBean.ListBean> interests);//请求到了兴趣列表
    void onSaveSuccess();//保存成功
    void showMessage(String message);//提示信息
}
