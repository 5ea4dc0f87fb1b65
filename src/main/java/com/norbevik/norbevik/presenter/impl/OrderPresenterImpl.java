/*
 * Drives the order payment page through independent ApiClient calls, with the OrderPayView as the
 * only receiver. It fetches the balance and the appointment time to display, pays from the
 * balance, sends setAppointmentTime (whose reply is only logged), and requests the aliPay and
 * wxPay parameters. Replies that arrive as typed beans are checked by numeric code. The doPay,
 * aliPay and wxPay replies are parsed from raw JSON strings, and their code is compared as text.
 * No state is kept besides the view, so the page decides the order of calls.
 */
package com.norbevik.norbevik.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.BalanceOrderPayBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.OrderPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.OrderPayView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 订单管理 Presenter 实现类。
 */
public class OrderPresenterImpl implements OrderPresenter {
    /**
     * Set once in the constructor, and it receives every outcome.
     */
    private final OrderPayView view;

    public OrderPresenterImpl(OrderPayView view) {
        this.view = view;
    }

    @Override
    public void payByBalance(String bodyJson) {
        ApiClient.getApiService()
                .doPay(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        // The doPay reply arrives as a raw string, so the code, and on failure the
                        // message, are pulled out by parsing it.
                        String obj = (String) event.getObj();
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // On success the view gets only a signal, because this reply carries
                            // no new balance.
                            view.onPaySuccess();
                        } else {
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        // Parses the event object as a JSON string here as well. Only code "30010"
                        // produces a toast from this method, and every other code passes with no
                        // action.
                        String obj = (String) event.getObj();
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("30010")) {
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void loadBalance(String bodyJson) {
        ApiClient.getApiService()
                .toPay(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        BalanceOrderPayBean balanceOrderPayBean = (BalanceOrderPayBean) event.getObj();
                        if (balanceOrderPayBean.getCode() == 200) {
                            if (balanceOrderPayBean.getResult() != null) {
                                // Only the balance field of the result is passed on, not the whole
                                // bean.
                                view.pay(balanceOrderPayBean.getResult().getBalance());
                            }
                        } else {
                            ToastUtils.show(balanceOrderPayBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void setAppointmentTime(String bodyJson) {
        ApiClient.getApiService()
                .orderToPay(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        // The reply is only written to the debug log. This method never tells the
                        // view whether the call worked, and it shows no toast on failure.
                        DebugLog.logMessage(obj);
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void requestAliPay(String bodyJson) {
        ApiClient.getApiService()
                .aliPay(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // The result field is read as a string and passed to startPayActivity
                            // without being parsed.
                            String result = JSONObject.parseObject(obj).getString("result");
                            view.startPayActivity(result);
                        } else {
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void requestWxPay(String bodyJson) {
        ApiClient.getApiService()
                .wxPay(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // Handled the same way as requestAliPay, except that the result string
                            // goes to startWxPay.
                            String result = JSONObject.parseObject(obj).getString("result");
                            view.startWxPay(result);
                        } else {
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadAppointmentTime(String bodyJson) {
        ApiClient.getApiService()
                .getOrderDetails(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        OrderCenterDetailsBean orderCenterDetailsBean = (OrderCenterDetailsBean) event.getObj();
                        // The code and the result are checked together, and when either fails
                        // nothing happens: no toast and no view call, unlike the other loads in
                        // this class.
                        if (orderCenterDetailsBean.getCode() == 200 && orderCenterDetailsBean.getResult() != null) {
                            // Only the appointment_time field of the order details reaches the
                            // view.
                            view.showTime(orderCenterDetailsBean.getResult().getAppointment_time());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
