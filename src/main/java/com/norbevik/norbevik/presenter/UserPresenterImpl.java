/*
 * Sends the four member-page requests through the API client and reports every answer to the
 * UserView given at construction: success to a dedicated view method, any other code to
 * showMessage with the server text. The first three read typed beans from the event; the blacklist
 * call parses raw reply text. Requests are independent and hold no state besides the view.
 */
package com.norbevik.norbevik.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserDynamicBean;
import com.norbevik.norbevik.contract.UserPresenter;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.find.view.UserView;

import okhttp3.Call;

/**
 * 用户动态 Presenter 实现类。
 */
public class UserPresenterImpl implements UserPresenter {
    private final UserView view;

    public UserPresenterImpl(UserView view) {
        this.view = view;
    }

    @Override
    public void loadUserCentre(String json) {
        ApiClient.getApiService().getUserCentre(json).send(new NetListener() {
            @Override
            public void onResponse(NetEvent event, Call call) {
                // Cast assumes getUserCentre delivers a UserCentreBean.
                UserCentreBean bean = (UserCentreBean) event.getObj();
                if (bean.getCode() == 200) {
                    view.showUserCentre(bean.getResult());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }
        });
    }

    @Override
    public void loadUserDynamic(String json) {
        ApiClient.getApiService().getUserDynamics(json).send(new NetListener() {
            @Override
            public void onResponse(NetEvent event, Call call) {
                UserDynamicBean bean = (UserDynamicBean) event.getObj();
                if (bean.getCode() == 200) {
                    // Only the row list goes to the view; e.g. a page of 10 rows with totalPage 3
                    // hands over just the 10 rows.
                    view.showDynamicList(bean.getResult().getResult());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }
        });
    }

    @Override
    public void loadMoreDynamic(String json) {
        ApiClient.getApiService().getUserDynamics(json).send(new NetListener() {
            @Override
            public void onResponse(NetEvent event, Call call) {
                UserDynamicBean bean = (UserDynamicBean) event.getObj();
                if (bean.getCode() == 200) {
                    // Passes the whole page object, so the view also receives totalPage with the
                    // rows.
                    view.showUserDynamic(bean.getResult());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }
        });
    }

    @Override
    public void addToBlacklist(String json) {
        ApiClient.getApiService().addBlack(json).send(new NetListener() {
            @Override
            public void onResponse(NetEvent event, Call call) {
                // For this request the event holds the reply text, not a bean, so it is parsed
                // here.
                JSONObject answer = JSONObject.parseObject((String) event.getObj());
                // Compared as text through getString, so a numeric 200 also matches and a missing
                // code goes to showMessage.
                if ("200".equals(answer.getString("code"))) {
                    view.onBlacklistAdded();
                } else {
                    view.showMessage(answer.getString("message"));
                }
            }

            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }
        });
    }
}
