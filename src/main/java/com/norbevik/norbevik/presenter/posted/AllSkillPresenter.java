/*
 * Loads the full skill list on each call and hands it to the AllSkillView. The constructor keeps
 * the view twice, once cast to Activity, so the object passed in must be an Activity as well as an
 * AllSkillView. A 200 reply with a null or empty list is dropped without telling the view, and
 * other codes show the server message as a toast.
 */
package com.norbevik.norbevik.presenter.posted;

import android.app.Activity;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.contract.posted.AllSkillContract;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.posted.view.AllSkillView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class AllSkillPresenter implements AllSkillContract {

    private final Activity activity;
    private final AllSkillView view;

    public AllSkillPresenter(AllSkillView view) {
        // Any AllSkillView that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) view;
        this.view = view;
    }

    @Override
    public void loadAllSkills() {
        ApiClient.getApiService().getAllSkills().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                AllSkillBean allSkillBean = (AllSkillBean) event.getObj();
                if (allSkillBean.getCode() == 200) {
                    // When the list is null or empty, nothing is called on the view, so the view
                    // keeps whatever it showed before.
                    if (allSkillBean.getResult() != null && allSkillBean.getResult().size() > 0) {
                        view.onSkillsLoaded(allSkillBean.getResult());
                    }
                } else {
                    ToastUtils.show(allSkillBean.getMessage());
                }
            }
        });
    }
}
