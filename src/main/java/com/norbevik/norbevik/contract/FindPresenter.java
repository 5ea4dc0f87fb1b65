/*
 * Two loads for the find page; results come back later, not as return values.
 */
package com.norbevik.norbevik.contract;

/**
 * 发现页 Presenter 接口
 */
public interface FindPresenter {
    void loadMineInfo();

    void loadFindList(String json);
}
