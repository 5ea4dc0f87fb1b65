package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserCentreSkillDetailsBean;
import com.norbevik.norbevik.bean.UserCentreSkillListBean;

import java.util.List;

/**
 * Callbacks for a user's home page: profile, skills, comments, balance, orders, blacklist and
 * gifts. onBlacklistAdded confirms a blacklist add; showError reports a failure message in place of data.
 */
public interface MineHomeView {
    void showUserInfo(UserCentreBean.ResultBean resultBean);

    void showSkillDetail(UserCentreSkillDetailsBean.ResultBean resultBean);

    void showSkillComments(SkillCommentListBean.ResultBeanX resultBeanX);

    void showMessage(String message);

    void onGiftSent();

    void showAccountBalance(AccountBalanceBean.ResultBean resultBean);

    void showOrder(CreateOrderBean.ResultBean resultBean);

    void showBlacklist(List<BlacklistBean.ResultBean> resultBean);

    void showUserSkills(List<UserCentreSkillListBean.ResultBean> resultBean);

    void onBlacklistAdded();

    void showError(String msg);

    void showGifts(List<GiftListBean.ResultBean> resultBean);
}
