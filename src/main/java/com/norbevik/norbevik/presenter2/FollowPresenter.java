package com.norbevik.norbevik.presenter2;

/**
 * 订单中心 Presenter 接口
 */
public interface FollowPresenter {
    /**
     * The loadMore calls also carry the page number, checked against the total page count.
     */
    void loadReceivedOrders(String bodyJson);
    void loadMoreReceivedOrders(String bodyJson, int page);
    void loadBoughtOrders(String bodyJson);
    void loadMoreBoughtOrders(String bodyJson, int page);
    void loadReceivedOrdersByStatus(String bodyJson);
}
