package com.norbevik.norbevik.search;

public interface SkillPresenter {

    void loadAllSkills();

    void removeSkill(String skillId);

    void loadHotSkills();
}
