package com.norbevik.norbevik.presenter2;

/**
 * 系统设置 Presenter 接口
 */
public interface SettingsPresenter {
    /**
     * Setting changes are sent as a single JSON body.
     */
    void clearSettingsCache();
    void updateSetting(String bodyJson);
}
