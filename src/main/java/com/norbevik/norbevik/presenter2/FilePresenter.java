package com.norbevik.norbevik.presenter2;

import java.io.File;

/**
 * 文件管理 Presenter 接口
 */
public interface FilePresenter {
    /**
     * Uploads take a File, while delete and download take a path or URL string.
     */
    void uploadFile(File file);
    void deleteFile(String filePath);
    void downloadFile(String fileUrl);
    void cancelUpload();
    void retryUpload();
    void clearCache();
    void pauseUpload();
    void resumeUpload();
}
