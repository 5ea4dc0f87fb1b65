/*
 * Declares the skill attestation screen's actions: camera and storage permission checks, gallery
 * picking, uploads of a recording file and of picked images, loading one skill's detail, and
 * submitting a skill's attribute list under its tech id.
 */
package com.norbevik.norbevik.contract.posted;

import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.bean.PostedSkillParameterBean;

import java.io.File;
import java.util.List;

public interface SkillAttestationContract {
    /**
     * 拍照
     */
    void checkCameraPermission();

    /**
     * 上传录音
     */
    void uploadRecording(File file);

    /**
     * 上傳圖片
     */
    void uploadImages(List<LocalMedia> selectList);

    /**
     * 獲取技能詳情
     */
    void loadSkillDetail(String skillId);

    /**
     * 提交技能屬性
     */
    void submitSkillAttributes(String techId, List<PostedSkillParameterBean> parameters);

    void requestStoragePermission();

    void openGallery();
}
