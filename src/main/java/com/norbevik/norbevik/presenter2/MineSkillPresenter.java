/*
 * Declares skill loading by an int status, and status updates that take a JSON body.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 我的技能 Presenter 接口
 */
public interface MineSkillPresenter {
    void loadSkills(int status);
    void updateSkillStatus(String statusJson);
}
