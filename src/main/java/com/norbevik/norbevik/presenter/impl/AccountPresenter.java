/*
 * Each public method sends one request through ApiClient and handles the reply in the listener's
 * onResponse. On success it passes the result to a view callback; on failure it shows the server's
 * message as a toast. Gift list, order detail and balance replies arrive as typed beans checked
 * with getCode() == 200. Order status, rating and gift sending replies arrive as raw JSON strings,
 * parsed with fastjson and checked by comparing the "code" field to the string "200". The only
 * state is the view, so calls may come in any order and each result is handled on its own.
 */
package com.norbevik.norbevik.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.ChatPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.AccountView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

/**
 * Implements ChatPresenter for AccountView: loads gifts, order details and balance, updates order
 * status, sends gifts and rates orders.
 */
public class AccountPresenter implements ChatPresenter{

    /**
     * Receives every success callback; it is fixed at construction, so all listeners report to the
     * same view.
     */
    private final AccountView view;

    public AccountPresenter(AccountView view) {
        this.view = view;
    }

    @Override
    public void loadGiftList() {
        ApiClient.getApiService().getGiftList().send(new NetListener() {
            // Every listener in this class returns false from onEvent and does its work in
            // onResponse.
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // The cast assumes the event object is a GiftListBean; any other type throws
                // ClassCastException here.
                GiftListBean bean = (GiftListBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // A null or empty list on success shows nothing and leaves the view's current
                    // gifts as they are.
                    if (bean.getResult() != null && bean.getResult().size()>0) {
                        view.setGiftList(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadOrderDetail(String orderCode) {
        // orderCode is concatenated without escaping, so quotes in it
        // break the JSON.
        String orderJson = "{\"orderCode\":\""+orderCode+"\"}";
        // The body is the one-field JSON object built above; for example, orderCode A1 gives
        // {"orderCode":"A1"}.
        ApiClient.getApiService().getOrderDetails(orderJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }
            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                OrderCenterDetailsBean bean = (OrderCenterDetailsBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // A 200 reply without a result is dropped with no toast.
                    if (bean.getResult() != null) {
                        view.showOrderDetail(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void updateOrderStatus(String statusJson, int actionType) {
        // actionType is not sent with the request; it is only passed back to the view on success.
        ApiClient.getApiService().updateOrderStatus(statusJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // This endpoint delivers a raw JSON string rather than a bean. The code is read
                // with getString, so a numeric 200 in the JSON also becomes "200" and matches.
                String str = (String) netEvent.getObj();
                if (JSONObject.parseObject(str).getString("code").equals("200")) {
                    view.onOrderActionSuccess(actionType);
                } else {
                    // On failure the string is parsed a second time to read the message field.
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    @Override
    public void loadAccountBalance() {
        // Fetches the account balance; a null result is ignored quietly.
        ApiClient.getApiService().getAccountBalance().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                AccountBalanceBean bean = (AccountBalanceBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    if (bean.getResult() != null) {
                        view.onBalanceLoaded(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void rateOrder(String ratingJson) {
        ApiClient.getApiService().rateOrder(ratingJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // Uses the same string-based check as updateOrderStatus. On success the view only
                // learns that the rating went through, with no data from the reply.
                String str = (String) netEvent.getObj();
                if (JSONObject.parseObject(str).getString("code").equals("200")) {
                    view.onEvaluateSuccess();
                } else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    @Override
    public void sendGift(String jsonObject) {
        // jsonObject is a ready-made JSON string sent as the request body unchanged; nothing here
        // builds or checks it.
        ApiClient.getApiService().sendGift(jsonObject).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }
            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                String str = (String) netEvent.getObj();
                // Success calls onGiftSent without reading anything else from the reply.
                if (JSONObject.parseObject(str).getString("code").equals("200")) {
                    view.onGiftSent();
                } else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }
}
