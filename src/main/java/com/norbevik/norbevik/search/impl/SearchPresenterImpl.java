/*
 * Serves the search screens by sending ApiClient requests and passing results to a
 * SearchResultView. Each reply is checked for code 200, and other codes show the server's message
 * as a toast, except the blacklist, which ignores them. searchSkills and filtrateSkills call the
 * same searchSkills endpoint but report to different view methods. All three search calls tell the
 * view onSearchFailed from onEvent. createOrder alone reads a bean in onEvent and shows code 50100
 * as a toast.
 */
package com.norbevik.norbevik.search.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.HotSearchBean;
import com.norbevik.norbevik.bean.SearchSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.search.SearchPresenter;
import com.norbevik.norbevik.ui.activity.home.search.SearchResultView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class SearchPresenterImpl implements SearchPresenter {
    private final SearchResultView searchView;

    public SearchPresenterImpl(SearchResultView listener) {
        searchView = listener;
    }

    @Override
    public void loadHotSearch() {
        ApiClient.getApiService().getHotSearch().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                // Hot searches reach the view only when the list is non-empty; an empty list shows
                // nothing.
                HotSearchBean bean = (HotSearchBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        searchView.showHotSearch(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void searchSkills(String keyWord) {
        ApiClient.getApiService().searchSkills(keyWord).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                // Called from onEvent whenever the client raises an event for this request, before
                // false is returned.
                searchView.onSearchFailed();
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                SearchSkillBean bean = (SearchSkillBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // The skills sit one level down, in result.getResult(). A null or empty inner
                    // list calls onResultEmpty instead of showSearchResult.
                    if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                        searchView.showSearchResult(bean.getResult().getResult());
                    } else {
                        searchView.onResultEmpty();
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadBlacklist() {
        ApiClient.getApiService().getBlacklist().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                BlacklistBean bean = (BlacklistBean) netEvent.getObj();
                // On code 200 the blacklist is passed as it is, even if null or empty; other codes
                // are ignored without a toast.
                if (bean.getCode() == 200) {
                    searchView.showBlacklist(bean.getResult());
                }
            }
        });
    }

    @Override
    public void searchSkillNames(String bodyJson) {
        ApiClient.getApiService().searchSkillNames(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                searchView.onSearchFailed();
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                // Skill-name search reuses HotSearchBean, and an empty result shows a fixed
                // not-found toast instead of calling the view.
                HotSearchBean bean = (HotSearchBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        searchView.showSkillNames(bean.getResult());
                    } else {
                        ToastUtils.show("找不到您想搜索的东西");
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void createOrder(String skillId) {
        ApiClient.getApiService().createOrder(skillId).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                // The object may be null in onEvent, hence the check; only code 50100 is shown
                // here, and other codes stay silent.
                CreateOrderBean bean = (CreateOrderBean) netEvent.getObj();
                if (bean != null) {
                    if (bean.getCode() == 50100) {
                        ToastUtils.show(bean.getMessage());
                    }
                }
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                CreateOrderBean bean = (CreateOrderBean) netEvent.getObj();
                // Code 200 with a null result calls nothing.
                if (bean.getCode() == 200) {
                    if (bean.getResult() != null) {
                        searchView.showCreateOrder(bean.getResult());
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void filtrateSkills(String bodyJson) {
        // Same endpoint and response shape as searchSkills, but bodyJson is sent and the results
        // go to showFiltrateResult.
        ApiClient.getApiService().searchSkills(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                searchView.onSearchFailed();
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                SearchSkillBean bean = (SearchSkillBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                        searchView.showFiltrateResult(bean.getResult().getResult());
                    } else {
                        searchView.onResultEmpty();
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

}
