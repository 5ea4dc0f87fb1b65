package com.norbevik.norbevik.presenter2;

/**
 * 订单管理 Presenter 接口
 */
public interface OrderPresenter {
    /**
     * Some methods here take an order number and some an order id, and the two are not
     * interchangeable.
     */
    void loadBalance(String orderNo);
    void payByBalance(String orderNo);
    void remindOrder(String orderNo);
    void loadOrderDetail(String orderId);
    void loadOrderStatus(String orderId);
    void loadAppointmentTime(String orderId);
}
