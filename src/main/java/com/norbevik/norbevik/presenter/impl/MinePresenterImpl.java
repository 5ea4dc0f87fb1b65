/*
 * Loads the three parts of the mine page, namely profile info, account balance and order state
 * counts, through independent requests that each push their result into the MineView given at
 * construction. The profile request checks the numeric code and turns every failure into the
 * view's logged-out state. The balance and count requests decide success by comparing the message
 * text with "success" instead of the code. The three calls share only the view, so they can be
 * issued in any order and each response calls back on its own.
 */
package com.norbevik.norbevik.presenter.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.OrderStateCountBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.MinePresenter;
import com.norbevik.norbevik.ui.feagment.mine.view.MineView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 我的页面 Presenter 实现类。
 */
public class MinePresenterImpl implements MinePresenter {
    /**
     * Shared by all three requests, and each callback writes to it independently.
     */
    private final MineView view;

    public MinePresenterImpl(MineView view) {
        this.view = view;
    }

    @Override
    public void loadMineInfo() {
        ApiClient.getApiService()
                .getMineInfo()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        MineInfoBean mineInfoBean = (MineInfoBean) event.getObj();
                        // Every path without a result shows the view's logged-out state.
                        if (mineInfoBean.getCode() == 200) {
                            if (mineInfoBean.getResult() != null) {
                                view.showMineInfo(mineInfoBean.getResult());
                            } else {
                                view.onNotLoggedIn();
                            }
                        } else {
                            // A 401 code skips the toast, but the logged-out state is still shown.
                            if (mineInfoBean.getCode() != 401) {
                                ToastUtils.show(mineInfoBean.getMessage());
                            }
                            view.onNotLoggedIn();
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadAccountBalance() {
        ApiClient.getApiService()
                .getAccountBalance()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        AccountBalanceBean accountBalanceBean = (AccountBalanceBean) event.getObj();
                        // Success here means the message equals "success", not that the code is
                        // 200. A reply whose message is anything else, even with code 200, is
                        // shown as a toast.
                        if (accountBalanceBean.getMessage().equals("success")) {
                            // A null result on success leaves the view untouched and shows no
                            // toast.
                            if (accountBalanceBean.getResult() != null) {
                                view.showAccountBalance(accountBalanceBean.getResult());
                            }
                        } else {
                            ToastUtils.show(accountBalanceBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadOrderStateCount() {
        ApiClient.getApiService()
                .getOrderStateCount()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        // The same message-based success check as in loadAccountBalance applies
                        // here.
                        OrderStateCountBean orderStateCountBean = (OrderStateCountBean) event.getObj();
                        if (orderStateCountBean.getMessage().equals("success")) {
                            // Counts are forwarded only when the list has at least one entry. An
                            // empty list on success does nothing.
                            if (orderStateCountBean.getResult() != null && orderStateCountBean.getResult().size() > 0) {
                                view.showOrderStateCount(orderStateCountBean.getResult());
                            }
                        } else {
                            ToastUtils.show(orderStateCountBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
