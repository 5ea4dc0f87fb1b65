package com.norbevik.norbevik.ui.activity.login.view;

import android.net.Uri;

import com.norbevik.norbevik.bean.UserInterestBean;

import java.util.List;

/**
 * Callbacks for the avatar upload and interest-list screen.
 */
public interface UserInterestView {
    void onAvatarUploaded(Uri uri);//上传头像成功

    void showInterests(List<UserInterestBean.ResultBean.ListBean> userIntarests);//请求到了兴趣列表

    void onRequestFailed(String info);//请求失败

    void showLoading();//加载弹框

}
