/*
 * Queries the user's skills filtered by a status and sends status changes, reporting both to the
 * MineSkillView from construction. loadSkills builds its own JSON body and reads a typed
 * MineSkillBean. updateSkillStatus takes a body built by the caller and reads the raw JSON string.
 * When either fails, the server message is shown in a toast.
 */
package com.norbevik.norbevik.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.MineSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.MineSkillPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.MineSkillView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 我的技能 Presenter 实现类。
 */
public class MineSkillPresenterImpl implements MineSkillPresenter {
    private final MineSkillView view;

    public MineSkillPresenterImpl(MineSkillView view) {
        this.view = view;
    }

    @Override
    public void loadSkills(int status) {
        // The int is placed in the body as a JSON string, not a number: status 2 gives
        // {"memberTechStatus":"2"}.
        String json = "{\"memberTechStatus\":\"" + status + "\"}";
        ApiClient.getApiService()
                .queryMySkill(json)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        MineSkillBean bean = (MineSkillBean) event.getObj();
                        if (bean.getCode() == 200) {
                            // On 200 the result is forwarded with no null or empty check.
                            view.showSkills(bean.getResult());
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void updateSkillStatus(String statusJson) {
        ApiClient.getApiService()
                .updateMySkill(statusJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        // The status update returns raw JSON, and only a code of "200" counts as success.
                        String obj = (String) event.getObj();
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // The view gets no payload, only the signal that the change was
                            // accepted.
                            view.onSkillStatusChanged();
                        } else {
                            // The reply is parsed again only on failure, to read the message for
                            // the toast.
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
