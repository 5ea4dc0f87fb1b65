package com.norbevik.norbevik.search;

public interface SearchPresenter {
    void loadHotSearch();

    void searchSkills(String keyWord);

    void loadBlacklist();

    void searchHotWords(String keyWord);

    void createOrder(String skillId);

    void loadMoreSkills(String keyWord);
}
