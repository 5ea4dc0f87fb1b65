/*
 * Callbacks to list the user's skills and report a skill status change.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.MineSkillBean;

import java.util.List;

public interface MineSkillView {
    void showSkills(List<MineSkillBean.ResultBean> resultBean);

    void onSkillStatusChanged();
}
