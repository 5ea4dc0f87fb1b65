/*
 * Callbacks for real-name attestation: uploaded image URLs to submit, existing attestation info, a
 * picked image Uri, progress hiding and submit success.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.norbevik.norbevik.bean.RealnameAttestationBean;

public interface RealnameAttestationView {
    void submitCertificate(JSONArray imageUrlList);

    void showAttestationInfo(RealnameAttestationBean.ResultBean resultBean);

    void setImageUri(Uri imageUri);

    void hideProgress();

    void onSubmitSuccess();

}
