package com.norbevik.norbevik.presenter2;

/**
 * 支付管理 Presenter 接口
 */
public interface PaymentPresenter {
    /**
     * The amount is passed as a string, so callers format it before the call.
     */
    void loadPayment();
    void submitPayment(String paymentMethod, String orderId, String amount, String orderNo);
    void confirmPayment();
    void cancelPayment();
}
