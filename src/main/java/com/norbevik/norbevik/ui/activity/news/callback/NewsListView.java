/*
 * Callbacks through which a news-list presenter returns first lists, further pages, delete and
 * clear results, and the end of a refresh.
 */
package com.norbevik.norbevik.ui.activity.news.callback;

import com.norbevik.norbevik.bean.NewsListBean;

import java.util.List;

public interface NewsListView {

    void showPage(NewsListBean.ResultBeanX bean);
    void showList(List<NewsListBean.ResultBeanX.ResultBean> list);

    void onDeleteSuccess();
    void onClearSuccess();

    void stopRefreshing();
}
