/*
 * Loads the wallet page's balance and safety info with two independent requests and pushes each
 * result into the MineWalletView from construction. Both follow the same pattern. A 200 code with
 * a non-null result updates the view, a 200 code with a null result does nothing, and any other
 * code shows the server message in a toast.
 */
package com.norbevik.norbevik.presenter.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MySafetyInfoBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.SafetyPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.MineWalletView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 我的钱包 Presenter 实现类。
 */
public class SafetyPresenterImpl implements SafetyPresenter {
    /**
     * Set once in the constructor, and it receives both responses.
     */
    private final MineWalletView view;

    public SafetyPresenterImpl(MineWalletView view) {
        this.view = view;
    }

    @Override
    public void loadAccountBalance() {
        ApiClient.getApiService()
                .getAccountBalance()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        AccountBalanceBean accountBalanceBean = (AccountBalanceBean) event.getObj();
                        // Success here is judged by code 200, whereas MinePresenterImpl's call to
                        // the same getAccountBalance request checks the message text.
                        if (accountBalanceBean.getCode() == 200) {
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
    public void loadSafetyInfo() {
        ApiClient.getApiService()
                .getSafetyInfo()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        MySafetyInfoBean mySafetyInfoBean = (MySafetyInfoBean) event.getObj();
                        // Uses the same checks as the balance call. The two replies can arrive in
                        // either order, and each triggers its own view method.
                        if (mySafetyInfoBean.getCode() == 200) {
                            if (mySafetyInfoBean.getResult() != null) {
                                view.showSafetyInfo(mySafetyInfoBean.getResult());
                            }
                        } else {
                            ToastUtils.show(mySafetyInfoBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
