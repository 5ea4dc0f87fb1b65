/*
 * Sends the bank name list and card binding requests through ApiClient and reports the results to
 * the BankcardAddView given at construction. loadBankList reads a typed BankNameBean, while
 * bindBank parses the reply as a raw JSON string. On failure, both show the server message in a
 * toast instead of calling the view.
 */
package com.norbevik.norbevik.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.BankNameBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.BankPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.BankcardAddView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 银行管理 Presenter 实现类。
 */
public class BankPresenterImpl implements BankPresenter {
    /**
     * Set once in the constructor, and both callbacks write to it.
     */
    private final BankcardAddView view;

    public BankPresenterImpl(BankcardAddView view) {
        this.view = view;
    }

    @Override
    public void loadBankList(String bodyJson) {
        ApiClient.getApiService()
                .getBankNameList(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        BankNameBean bankNameBean = (BankNameBean) event.getObj();
                        // A 200 reply with a null or empty list is ignored, with no view call and
                        // no toast.
                        if (bankNameBean.getCode() == 200) {
                            if (bankNameBean.getResult().getList() != null && bankNameBean.getResult().getList().size() > 0) {
                                view.showBankNames(bankNameBean.getResult().getList());
                            }
                        } else {
                            ToastUtils.show(bankNameBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void bindBank(String bodyJson) {
        ApiClient.getApiService()
                .editBankcard(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        // The code is compared as text, and getString turns a numeric code into
                        // text, so {"code":200} also matches "200".
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            view.onAddSuccess();
                        } else {
                            // The reply is parsed a second time only on failure, to read the
                            // message for the toast.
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
}
