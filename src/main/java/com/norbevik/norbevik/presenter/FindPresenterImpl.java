/*
 * Fetches the user's own info and the find list through the app's API client and forwards each
 * successful result to the FindDataListener given at construction; on any other code the server
 * message is shown as a toast. The two calls are independent, can run in any order and share only
 * the listener.
 */
package com.norbevik.norbevik.presenter;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.FindListBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.contract.FindPresenter;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.feagment.find.callback.FindDataListener;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class FindPresenterImpl implements FindPresenter {
    private final FindDataListener listener;

    public FindPresenterImpl(FindDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadMineInfo() {
        ApiClient.getApiService().getMineInfo().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // The cast relies on getMineInfo delivering a MineInfoBean in the event.
                MineInfoBean bean = (MineInfoBean) netEvent.getObj();
                // 200 is success; any other code shows the reply's message and never calls the
                // listener.
                if (bean.getCode() == 200) {
                    listener.onMineInfoLoaded(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadFindList(String json) {
        ApiClient.getApiService().getFindList(json).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // As above, the event object must be a FindListBean for this request.
                FindListBean bean = (FindListBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    listener.onFindLoaded(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }
}
