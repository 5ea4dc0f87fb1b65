/*
 * Declares the three loads for the mine page, none of which takes arguments.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 我的页面 Presenter 接口
 */
public interface MinePresenter {
    void loadMineInfo();
    void loadAccountBalance();
    void loadOrderStateCount();
}
