package com.norbevik.norbevik.presenter2;

/**
 * 订单详情 Presenter 接口
 */
public interface ChatPresenter {
    /**
     * The int in updateOrderStatus is the button type (0/1), not a page.
     */
    void loadGiftList();
    void updateOrderStatus(String statusJson, int actionType);
    void sendGift(String giftJson);
    void rateOrder(String ratingJson);
    void loadOrderDetail(String orderCode);
    void loadAccountBalance();
}
