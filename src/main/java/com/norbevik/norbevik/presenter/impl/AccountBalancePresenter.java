/*
 * Connects an account-balance screen to the server. Each method sends one request through the
 * shared API client and passes the reply to the view as data to show, or toasts the server's
 * message. The balance reply arrives as a typed bean. The recharge reply arrives as a raw JSON
 * string that is parsed here with fastjson.
 */
package com.norbevik.norbevik.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.SettingsPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.AccountBalanceView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class AccountBalancePresenter implements SettingsPresenter {
    /**
     * The screen that receives results. It is set once in the constructor and used by both reply
     * handlers.
     */
    private final AccountBalanceView view;

    public AccountBalancePresenter(AccountBalanceView view){
        this.view =view;
    }

    @Override
    public void loadAccountBalance() {
        // This loads the account balance. It is shown only when the code
        // is 200 and the result is non-null.
        ApiClient.getApiService().getAccountBalance().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                // Both listeners return false from this hook and do all their work in onResponse.
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                // The event object is cast straight to the balance bean, and its numeric code
                // decides between showing data and toasting the message.
                AccountBalanceBean logouBeanr = (AccountBalanceBean) event.getObj();
                if(logouBeanr.getCode() == 200){
                    if(logouBeanr.getResult() != null) {
                        view.showBalance(logouBeanr.getResult());
                    }
                }else{
                    ToastUtils.show(logouBeanr.getMessage());
                }
            }
        });
    }

    @Override
    public void recharge(String rechargeJson) {
        // Submits the recharge request. The reply is a raw JSON string, and
        // success is the code "200", compared as text.
        ApiClient.getApiService().recharge(rechargeJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                String logouBeanr = (String) event.getObj();
                // fastjson's getString returns the code as text, so a numeric 200 in the JSON also
                // equals "200". The body is parsed once more for the message on the failure
                // branch.
                if(JSONObject.parseObject(logouBeanr).getString("code").equals("200")){
                    view.onRechargeSuccess();
                }else{
                    ToastUtils.show(JSONObject.parseObject(logouBeanr).getString("message"));

                }
            }
        });
    }
}
