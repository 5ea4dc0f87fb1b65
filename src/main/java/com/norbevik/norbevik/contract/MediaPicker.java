/*
 * Publishing a dynamic, in order: ask permission and pick media, upload the picked files, then
 * release the dynamic from a JSON body.
 */
package com.norbevik.norbevik.contract;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 发布动态：选择图片或视频、上传、发布
 */
public interface MediaPicker {
    void showPickPopup(List<LocalMedia> selected);

    void checkCameraPermission();

    void openGallery2();

    void startVideoPhotography();

    void openPhotography();

    void uploadImage(String path);

    void uploadImages(List<LocalMedia> images);

    void uploadVideo(String path);

    void releaseDynamic(String json);
}
