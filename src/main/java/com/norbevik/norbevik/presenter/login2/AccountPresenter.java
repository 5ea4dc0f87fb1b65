/*
 * Contract for editing a profile: choosing or capturing an avatar, loading interests from a
 * request body, and saving profile fields.
 */
package com.norbevik.norbevik.presenter.login2;

public interface AccountPresenter {

    void chooseAvatar();

    void loadInterests(String body);

    void saveProfile(String nickName, String sex, String birthday, String constellation, String avatarPath, String id);

    void takePhoto();

    void capturePhoto();

    void pickFromGallery();
}
