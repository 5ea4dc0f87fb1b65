package com.norbevik.norbevik.presenter2;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 意见反馈 Presenter 接口
 */
public interface ImagePresenter {
    /**
     * The String calls take JSON request bodies, and the list calls the picker's LocalMedia entries.
     */
    void submitFeedback(String bodyJson);
    void appealOrder(String bodyJson);
    void reportUser(String bodyJson);
    void checkCameraPermission();
    void selectImages();
    void uploadSelectedImages(List<LocalMedia> images);
    void pickImages(List<LocalMedia> images, String orderCode);
    void openPictureSelector();
}
