package com.norbevik.norbevik.ui.activity.find.view;

import com.alibaba.fastjson.JSONArray;

/**
 * View callbacks for publishing a dynamic: the cover, image and video uploads, and the
 * publication.
 */
public interface FindListView {
    void onVideoUploaded(JSONArray array);

    void onDynamicPublished();

    void onImagesUploaded(JSONArray array);

    void onCoverUploaded(JSONArray recommendArray);

    void showError(String mediaLabel);
}
