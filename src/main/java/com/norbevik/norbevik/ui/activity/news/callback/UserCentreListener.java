package com.norbevik.norbevik.ui.activity.news.callback;

import com.norbevik.norbevik.bean.UserCentreBean;

/**
 * Callbacks for the chat screen's user info: the chat partner's, then one's own.
 */
public interface UserCentreListener {
    void onChatTargetLoaded(UserCentreBean.ResultBean bean);
    void onOwnInfoLoaded(UserCentreBean.ResultBean bean);
}
