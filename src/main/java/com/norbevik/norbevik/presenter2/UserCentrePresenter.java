/*
 * Declares the user centre page's loads and actions. Ids are passed as plain strings, the three
 * loads that take no input have no parameters, and the other requests take JSON bodies.
 */
package com.norbevik.norbevik.presenter2;

/**
 * 用户中心 Presenter 接口
 */
public interface UserCentrePresenter {
    void loadUserCentre(String bodyJson);
    void loadAccountBalance();
    void loadGifts();
    void loadSkillList(String customerId);
    void loadBlacklist();
    void loadSkillDetails(String techId);
    void loadSkillComments(String bodyJson);
    void createOrder(String bodyJson);
    void sendGift(String giftJson);
    void addToBlacklist(String bodyJson);
}
