/*
 * Two-method contract: send a code to a phone, and log in from a JSON text.
 */
package com.norbevik.norbevik.presenter.login2;

public interface MessageView {
    void sendCode(String phone);

    void login(String json);
}
