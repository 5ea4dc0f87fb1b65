/*
 * Declares four callbacks through which a screen receives a not-logged-in signal, its account
 * balance, profile info and a list of per-state order counts.
 */
package com.norbevik.norbevik.ui.feagment.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.OrderStateCountBean;

import java.util.List;

public interface MineView {

    void onNotLoggedIn();

    void showAccountBalance(AccountBalanceBean.ResultBean resultBean);

    void showMineInfo(MineInfoBean.ResultBean resultBean);

    void showOrderStateCount(List<OrderStateCountBean.ResultBean> list);
}
