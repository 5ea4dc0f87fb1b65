package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;

import java.util.List;

/**
 * Callbacks for the order detail screen. onOrderActionSuccess passes which button moved the order
 * (0 or 1), and onGiftSent follows a gift the server took.
 */
public interface AccountView {

    void onBalanceLoaded(AccountBalanceBean.ResultBean resultBean);

    void showOrderDetail(OrderCenterDetailsBean.ResultBean item);

    void onOrderActionSuccess(int type);

    void onEvaluateSuccess();

    void onGiftSent();

    void setGiftList(List<GiftListBean.ResultBean> resultBean);
}
