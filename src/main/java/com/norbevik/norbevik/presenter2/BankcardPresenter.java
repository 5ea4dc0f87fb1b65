package com.norbevik.norbevik.presenter2;

/**
 * 银行卡列表 Presenter 接口
 */
public interface BankcardPresenter {
    /**
     * Takes no argument, so the card list belongs to whoever the service call is made for.
     */
    void loadBankcard();
}
