package com.norbevik.norbevik.presenter2;

/**
 * 用户中心 Presenter 接口
 */
public interface UserCentrePresenter {
    /**
     * Each call answers asynchronously through the view, not through a return value.
     */
    void loadUserCentre(String customerId);
    void loadAccountBalance();
    void loadGifts();
    void loadSkillList(String customerId);
    void loadBlacklist();
    void loadSkillDetails(String techId);
    void loadSkillComments(String caseId);
    void createOrder(String bodyJson);
    void followUser(String customerId);
    void unfollowUser(String customerId);
}
