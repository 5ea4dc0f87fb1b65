package com.norbevik.norbevik.presenter2;

import java.io.File;

/**
 * 个人资料 Presenter 接口
 */
public interface FilePresenter {
    /**
     * Uploads take a File, while updateUserInfo and loadInterests take a JSON string.
     */
    void uploadFile(File file);
    void updateUserInfo(String infoJson);
    void loadInterests(String bodyJson);
    void chooseAvatar();
    void openGallery();
    void loadMineInfo();
    void takePhoto();
    void checkCameraPermission();
}
