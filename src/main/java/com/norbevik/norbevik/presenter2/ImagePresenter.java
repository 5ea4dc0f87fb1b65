package com.norbevik.norbevik.presenter2;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片选择 Presenter 接口
 */
public interface ImagePresenter {
    /**
     * Single images are addressed by local path, and batches by the picker's LocalMedia entries.
     */
    void uploadImage(String imagePath);
    void deleteImage(String imagePath);
    void openImage(String imagePath);
    void clearImages();
    void selectImages();
    void showImages(List<LocalMedia> images);
    void uploadImages(List<LocalMedia> images, String orderNo);
    void previewImages();
}
