/*
 * Loads the full skill list and the hot skill list for a SkillListView, and saves a new hot-skill
 * selection. Each request goes through ApiClient with a NetListener whose onEvent does nothing and
 * returns false. Both loads require a message of success and skip null or empty lists without a
 * toast. The save reads the response as a raw JSON string and checks for code 200.
 */
package com.norbevik.norbevik.search.impl;

import com.alibaba.fastjson.JSON;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.search.SkillPresenter;
import com.norbevik.norbevik.ui.activity.home.search.SkillListView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class SkillPresenterImpl implements SkillPresenter {
    private SkillListView skillView;

    public SkillPresenterImpl(SkillListView listener) {
        skillView = listener;
    }

    @Override
    public void loadAllSkills() {
        ApiClient.getApiService().getAllSkills().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                AllSkillBean bean = (AllSkillBean) netEvent.getObj();
                if (bean.getMessage().equals("success")) {
                    // A success with a null or empty list calls nothing and shows no toast.
                    if (bean.getResult() != null && bean.getResult().size() >0 ){
                        skillView.showAllSkills(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void saveHotSkills(String techIdsJson) {
        ApiClient.getApiService().setHotSkills(techIdsJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                // This endpoint delivers a raw string rather than a bean, so it is parsed here.
                // The code is compared as text, so a numeric 200 also matches. The body is parsed
                // a second time to read the error message.
                String response = (String) netEvent.getObj();
                if (JSON.parseObject(response).getString("code").equals("200")) {
                    skillView.onHotSkillsSaved();
                } else {
                    ToastUtils.show(JSON.parseObject(response).getString("message"));
                }
            }
        });
    }

    @Override
    public void loadHotSkills() {
        // Same endpoint and checks as HomePresenterImpl.loadHotSkills, but the list goes to
        // showHotSkills.
        ApiClient.getApiService().getHotSkills().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                HotSkillBean bean = (HotSkillBean) netEvent.getObj();
                if (bean.getMessage().equals("success")) {
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        skillView.showHotSkills(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }
}
