package com.norbevik.norbevik.ui.activity.home.search;

import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.HotSearchBean;
import com.norbevik.norbevik.bean.SearchSkillBean;

import java.util.List;

/**
 * Callbacks for the search screen: hot searches, rank, search and filter results, blacklist, order
 * creation, plus failure and empty outcomes.
 */
public interface SearchResultView {
    void showHotSearch(List<HotSearchBean.ResultBean> hotSearch);

    void showBrainpowerRank(List<HotSearchBean.ResultBean> brainpowerRank);

    void showSearchResult(List<SearchSkillBean.ResultBeanX.ResultBean> searchResult);

    void showFiltrateResult(List<SearchSkillBean.ResultBeanX.ResultBean> filtrateResult);

    void showBlacklist(List<BlacklistBean.ResultBean> blacklist);

    void onRequestFailed();

    /**
     * Kept separate from onRequestFailed so an empty result can be shown differently from a failed
     * request.
     */
    void onRequestEmpty();

    void showCreateOrder(CreateOrderBean.ResultBean resultBean);
}
