/*
 * Callback through which a screen receives a loaded list of skill results.
 */
package com.norbevik.norbevik.ui.activity.posted.view;

import com.norbevik.norbevik.bean.AllSkillBean;

import java.util.List;

public interface AllSkillView {
    void onSkillsLoaded(List<AllSkillBean.ResultBean> skills);
}
