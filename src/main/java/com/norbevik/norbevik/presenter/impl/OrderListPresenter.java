/*
 * Loads order lists into OrderCenterActivity2 from two endpoints, listReceivedOrders and
 * listBoughtOrders. The caller builds the whole JSON body, including any page or status filter,
 * and this class only sends it and routes the OrderCenterBean result. Each load-more variant
 * receives the requested page only for a local check: it appends when that page does not exceed
 * the server's total page count, and otherwise shows a fixed message, but only when there is at
 * least one page. A non-200 code in any method shows the server's message instead.
 */
package com.norbevik.norbevik.presenter.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.OrderCenterBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.FollowPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.OrderCenterActivity2;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

/**
 * Implements FollowPresenter; every method loads order-center pages into the activity. Initial
 * loads call showOrders, and paged loads call showMoreOrders.
 */
public class OrderListPresenter implements FollowPresenter{

    /**
     * Held as the concrete activity type rather than an interface, so this presenter works only
     * with that activity.
     */
    private final OrderCenterActivity2 view;
    public OrderListPresenter(OrderCenterActivity2 view) {
        this.view = view;
    }

    @Override
    public void loadReceivedOrders(String bodyJson) {
        ApiClient.getApiService().listReceivedOrders(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }
            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterBean bean = (OrderCenterBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // The result is passed on even when it is empty; the activity decides how to
                    // show an empty list.
                    view.showOrders(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreReceivedOrders(String bodyJson,int page) {
        // Only the body goes to the server; page is checked locally against getTotalPage.
        ApiClient.getApiService().listReceivedOrders(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterBean bean = (OrderCenterBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    //加载更多
                    if (bean.getResult().getTotalPage() >= page) {
                        view.showMoreOrders(bean.getResult());
                    }else {
                        // When the server reports zero pages no toast appears, so an empty list
                        // stays quiet instead of showing the fixed no-more message.
                        if (bean.getResult().getTotalPage() > 0) {
                            ToastUtils.show("没有更多数据了");
                        }
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadBoughtOrders(String bodyJson) {
        // Uses listBoughtOrders rather than listReceivedOrders, but handles the result like
        // loadReceivedOrders does.
        ApiClient.getApiService().listBoughtOrders(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterBean bean = (OrderCenterBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    view.showOrders(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreBoughtOrders(String bodyJson, int page) {
        // Uses the same page check as loadMoreReceivedOrders, against the bought-orders total.
        ApiClient.getApiService().listBoughtOrders(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterBean bean = (OrderCenterBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    //加载更多
                    if (bean.getResult().getTotalPage() >= page) {
                        view.showMoreOrders(bean.getResult());
                    }else {
                        if (bean.getResult().getTotalPage() > 0) {
                            ToastUtils.show("没有更多数据了");
                        }
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadReceivedOrdersByStatus(String bodyJson) {
        // Reloads the first view of orders for the body, the same request
        // loadMoreReceivedOrders makes.
        ApiClient.getApiService().listReceivedOrders(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterBean bean = (OrderCenterBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // Replaces the list rather than appending, so a status change starts the list
                    // over.
                    view.showOrders(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }
}
