/*
 * Callbacks for feedback: uploaded images as a JSON array, upload failure, report success, page
 * close.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.alibaba.fastjson.JSONArray;

/**
 * 意见反馈。
 */
public interface FeedbackView {
    void onImagesUploaded(JSONArray array);

    void closePage();

    void onUploadFailed();

    void onReportSuccess();

}
