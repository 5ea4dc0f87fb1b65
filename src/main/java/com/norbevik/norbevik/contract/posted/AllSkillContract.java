/*
 * Declares a single action that loads the complete skill list.
 */
package com.norbevik.norbevik.contract.posted;

public interface AllSkillContract {
    void loadAllSkills();
}
