/*
 * Contract for search screens: hot searches, skill and skill-name searches, filtering, the
 * blacklist and order creation.
 */
package com.norbevik.norbevik.search;

public interface SearchPresenter {
    void loadHotSearch();

    void searchSkills(String keyWord);

    void loadBlacklist();

    void searchSkillNames(String bodyJson);

    void createOrder(String skillId);

    void filtrateSkills(String bodyJson);
}
