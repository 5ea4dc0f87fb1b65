package com.norbevik.norbevik.ui.activity.mine.view;

/**
 * Callbacks for paying an order: appointment time, balance, Alipay order, WeChat order, paid.
 */
public interface OrderPayView {

    void showTime(String time);

    void pay(String balance);

    void startPayActivity(String json);

    void startWxPay(String json);

    void onPaySuccess();
}
