package com.norbevik.norbevik.ui.activity.home.search;

import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.bean.HotSkillBean;

import java.util.List;

/**
 * Callbacks a presenter uses to deliver the skill lists or confirm that the hot skills were saved.
 */
public interface SkillListView {
    void showAllSkills(List<AllSkillBean.ResultBean> allSkills);

    void showHotSkills(List<HotSkillBean.ResultBean> hotSkills);

    void onHotSkillsSaved();
}
