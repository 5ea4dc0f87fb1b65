/*
 * Callbacks for an order list, one for the initial orders and one for more orders.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.OrderCenterBean;

public interface OrderCenterActivity2 {

    void showOrders(OrderCenterBean.ResultBeanX resultBeanX);

    void showMoreOrders(OrderCenterBean.ResultBeanX resultBeanX);
}
