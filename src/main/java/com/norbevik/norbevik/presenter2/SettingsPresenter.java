package com.norbevik.norbevik.presenter2;

/**
 * 充值 Presenter 接口
 */
public interface SettingsPresenter {
    /**
     * The recharge is sent as a single JSON body.
     */
    void loadAccountBalance();
    void recharge(String rechargeJson);
}
