package com.norbevik.norbevik.ui.activity.posted.view;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.norbevik.norbevik.bean.PostedSkillBean;

/**
 * Screen callbacks for skill attestation; skill types and lists arrive as raw fastjson arrays.
 */
public interface SkillAttestationView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void showImage(Uri uri);

    void showSkillTypes(JSONArray arr);

    void showSkillDetail(PostedSkillBean.ResultBean skill);

    void showSkillList(JSONArray arr);
}
