/*
 * Fetches user-centre data for a UserCentreListener. Both methods post the caller's JSON body to
 * the same getUserCentre endpoint and parse the reply as a UserCentreBean. They differ only in the
 * callback they call: loadUserInfo reports the result through onChatTargetLoaded, and
 * loadUserDetail through onOwnInfoLoaded. A reply with code 200 but a null result reaches neither
 * callback, and any other code shows the server message as a toast.
 */
package com.norbevik.norbevik.presenter.news;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.contract.news.UserCentreContract;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.news.callback.UserCentreListener;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class UserCentrePresenter implements UserCentreContract {
    /**
     * This field is named view but holds the listener passed to the constructor, and it receives
     * every result.
     */
    private final UserCentreListener view;

    public UserCentrePresenter(UserCentreListener listener) {
        this.view = listener;
    }

    @Override
    public void loadUserInfo(String bodyJson) {
        ApiClient.getApiService().getUserCentre(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                UserCentreBean userCentreBean = (UserCentreBean) event.getObj();
                if (userCentreBean.getCode() == 200) {
                    if (userCentreBean.getResult() != null) {
                        view.onChatTargetLoaded(userCentreBean.getResult());

                    }
                } else {
                    ToastUtils.show(userCentreBean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadUserDetail(String bodyJson) {
        // This is the same request as loadUserInfo, so which callback fires depends only on which
        // method the caller used, not on the reply.
        ApiClient.getApiService().getUserCentre(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                UserCentreBean userCentreBean = (UserCentreBean) event.getObj();
                if (userCentreBean.getCode() == 200) {
                    if (userCentreBean.getResult() != null) {
                        view.onOwnInfoLoaded(userCentreBean.getResult());
                    }
                } else {
                    ToastUtils.show(userCentreBean.getMessage());
                }
            }
        });
    }
}
