package com.norbevik.norbevik.ui.activity.find.view;

import com.alibaba.fastjson.JSONArray;

/**
 * View callbacks for the find list; appendFindList adds to rows already shown, showFindList
 * replaces them.
 */
public interface FindListView {
    void showFindList(JSONArray array);

    void hideLoading();

    void appendFindList(JSONArray array);

    void showRecommendList(JSONArray recommendArray);

    void showError(String msg);
}
