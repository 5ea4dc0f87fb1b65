package com.norbevik.norbevik.ui.activity.news.callback;

import com.norbevik.norbevik.bean.UserCentreBean;

/**
 * Callbacks for choosing or deleting an entry in the user centre list.
 */
public interface UserCentreListener {
    void onCentreItemSelect(UserCentreBean.ResultBean bean);
    void onCentreItemDelete(UserCentreBean.ResultBean bean);
}
