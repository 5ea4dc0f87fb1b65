package com.norbevik.norbevik.ui.activity.mine.view;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.norbevik.norbevik.bean.RealnameAttestationBean;

/**
 * Callbacks for real-name verification: uploaded images, status, ID photo, empty state.
 */
public interface RealnameAttestationView {
    void showImages(JSONArray array);

    void showAttestation(RealnameAttestationBean.ResultBean resultBean);

    void showIdPhoto(Uri uri);

    void hideLoading();

    void showEmpty();

}
