package com.norbevik.norbevik.ui.activity.home.search;

import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.HotSearchBean;
import com.norbevik.norbevik.bean.SearchSkillBean;

import java.util.List;

/**
 * Callbacks for the search screen: hot searches, skill names, search and filter results, blacklist, order
 * creation, plus failure and empty outcomes.
 */
public interface SearchResultView {
    void showHotSearch(List<HotSearchBean.ResultBean> hotSearch);

    void showSkillNames(List<HotSearchBean.ResultBean> skillNames);

    void showSearchResult(List<SearchSkillBean.ResultBeanX.ResultBean> searchResult);

    void showFiltrateResult(List<SearchSkillBean.ResultBeanX.ResultBean> filtrateResult);

    void showBlacklist(List<BlacklistBean.ResultBean> blacklist);

    void onResultEmpty();

    /**
     * Kept separate from onResultEmpty so a failed request can be shown differently from an empty
     * result.
     */
    void onSearchFailed();

    void showCreateOrder(CreateOrderBean.ResultBean resultBean);
}
