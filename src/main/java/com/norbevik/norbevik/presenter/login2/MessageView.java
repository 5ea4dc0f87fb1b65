package com.norbevik.norbevik.presenter.login2;

public interface MessageView {
    void showMessage(String message);

    void showError(String errorMessage);
}
