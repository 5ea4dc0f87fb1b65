/*
 * Callbacks for adding a bank card: bank names to pick from, then add success.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.BankNameBean;

import java.util.List;

public interface BankcardAddView {

    void showBankNames(List<BankNameBean.ResultBean.ListBean> listBeans);

    void onAddSuccess();

}
