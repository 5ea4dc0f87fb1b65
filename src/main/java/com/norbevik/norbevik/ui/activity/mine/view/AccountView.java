package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;

import java.util.List;

/**
 * Callbacks for the account screen. showPage passes a page index, and showEmpty covers a result
 * with nothing to list.
 */
public interface AccountView {

    void showBalance(AccountBalanceBean.ResultBean resultBean);

    void showOrderDetails(OrderCenterDetailsBean.ResultBean item);

    void showPage(int page);

    void hideLoading();

    void showEmpty();

    void showGifts(List<GiftListBean.ResultBean> resultBean);
}
