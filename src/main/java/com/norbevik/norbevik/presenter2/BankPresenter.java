/*
 * Declares the two bank actions, each taking a JSON request body built by the caller.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 银行管理 Presenter 接口
 */
public interface BankPresenter {
    void loadBankList(String bodyJson);
    void bindBank(String bodyJson);
}
