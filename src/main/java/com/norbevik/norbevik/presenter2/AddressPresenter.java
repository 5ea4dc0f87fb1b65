package com.norbevik.norbevik.presenter2;

/**
 * 实名认证 Presenter 接口
 */
public interface AddressPresenter {
    void choosePicture();
    void loadAttestationInfo();
    void addAttestation(String attestationJson);
    /**
     * Uploads the three ID photos; the result array follows this argument order.
     */
    void uploadCertificateImages(String inHandPath, String frontPath, String backPath);
    void takePhoto();
    void editAttestation(String attestationJson);
    void checkCameraPermission();
    void openGallery();
}
