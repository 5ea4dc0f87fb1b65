/*
 * Contract for listing all skills and for loading and saving the hot skill list.
 */
package com.norbevik.norbevik.search;

public interface SkillPresenter {

    void loadAllSkills();

    void saveHotSkills(String techIdsJson);

    void loadHotSkills();
}
