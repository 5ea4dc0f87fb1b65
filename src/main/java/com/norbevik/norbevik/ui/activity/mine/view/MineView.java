/*
 * Callbacks for the profile screen: interest list, profile info, a chosen photo Uri, the uploaded
 * head image result as a string, text messages, and update success.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import android.net.Uri;

import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.UserInterestBean;

import java.util.List;

public interface MineView {
    void showInterests(List<UserInterestBean.ResultBean.ListBean> listBeans);

    void showMessage(String s);

    void showMineInfo(MineInfoBean.ResultBean resultBean);

    void setPhotoUri(Uri uri);

    void onHeadUploaded(String s);

    void onUpdateSuccess();

}
