package com.norbevik.norbevik.ui.activity.posted.view;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.norbevik.norbevik.bean.PostedSkillBean;

/**
 * Screen callbacks for skill attestation; uploaded paths arrive as raw fastjson arrays.
 */
public interface SkillAttestationView {
    void onSkillPublished();

    void onEmptyCallback();

    void onUploadFailed(String message);

    void onImageUriReceived(Uri uri);

    void onPhotosUploaded(JSONArray photos);

    void showSkillDetail(PostedSkillBean.ResultBean skill);

    void onVoiceUploaded(JSONArray voices);
}
