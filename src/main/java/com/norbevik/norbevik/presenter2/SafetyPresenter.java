/*
 * Declares two loads for the wallet page that take no arguments.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 我的钱包 Presenter 接口
 */
public interface SafetyPresenter {
    void loadAccountBalance();
    void loadSafetyInfo();
}
