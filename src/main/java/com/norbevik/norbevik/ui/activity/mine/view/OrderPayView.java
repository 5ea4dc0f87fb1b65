package com.norbevik.norbevik.ui.activity.mine.view;

/**
 * Callbacks for the payment code flow: sent, error, countdown reset, next step, failure.
 */
public interface OrderPayView {

    void showCodeSent(String message);

    void showCodeError(String message);

    void resetCountdown();

    void showNextStep(String s);

    void showFailure(String unpaid);
}
