/*
 * Fetches the user's bank card data with one request and routes the reply to the BankcardView by
 * its code: 404, 200, or anything else. Only the last case shows a toast, and the first two each
 * call their own view method.
 */
package com.norbevik.norbevik.presenter.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.BankcardPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.BankcardView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 银行卡列表 Presenter 实现类。
 */
public class BankcardPresenterImpl implements BankcardPresenter {
    /**
     * Set once in the constructor, and it receives every outcome of loadBankcard.
     */
    private final BankcardView view;

    public BankcardPresenterImpl(BankcardView view) {
        this.view = view;
    }

    @Override
    public void loadBankcard() {
        ApiClient.getApiService()
                .getBankcardEdit()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        BankcardBean bankcardBean = (BankcardBean) event.getObj();
                        // A 404 code means the user has no real-name verification yet. It is an
                        // expected case, not an error.
                        if (bankcardBean.getCode() == 404) {
                            view.onNeedAttestation();
                        } else if (bankcardBean.getCode() == 200) {
                            // On 200 the result goes to the view as it is, with no null check
                            // here, so showBankcard must cope with whatever the bean holds.
                            view.showBankcard(bankcardBean.getResult());
                        } else {
                            ToastUtils.show(bankcardBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
