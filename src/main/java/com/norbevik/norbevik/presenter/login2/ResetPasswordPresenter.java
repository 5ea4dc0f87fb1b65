/*
 * Contract for requesting an SMS code and resetting a password; ResetPasswordPresenterImpl
 * implements it.
 */
package com.norbevik.norbevik.presenter.login2;

public interface ResetPasswordPresenter {

    void sendSmsCode(String phone, String busType);

    void resetPassword(String phone, String smsCode, String resetPassword);
}
