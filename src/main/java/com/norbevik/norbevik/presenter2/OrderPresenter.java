package com.norbevik.norbevik.presenter2;

/**
 * 订单管理 Presenter 接口
 */
public interface OrderPresenter {
    /**
     * Every method here takes a JSON body carrying the orderCode.
     */
    void loadBalance(String bodyJson);
    void payByBalance(String bodyJson);
    void setAppointmentTime(String bodyJson);
    void requestAliPay(String bodyJson);
    void requestWxPay(String bodyJson);
    void loadAppointmentTime(String bodyJson);
}
