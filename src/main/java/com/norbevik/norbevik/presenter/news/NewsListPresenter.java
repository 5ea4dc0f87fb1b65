/*
 * Sends news-list and delete requests through the shared API service and passes each asynchronous
 * reply to the NewsListView. loadNewsList and loadMoreNews post the caller's body to the same
 * message-list endpoint and differ only in how they handle the reply: the first passes the item
 * list to showList, and the second passes the whole page to showPage or calls stopRefreshing when
 * the page is empty. The two delete methods read the reply as raw JSON text and check its code
 * field as a string, while the list methods receive a parsed NewsListBean. A reply with any code
 * other than 200 shows the server message as a toast.
 */
package com.norbevik.norbevik.presenter.news;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.NewsListBean;
import com.norbevik.norbevik.contract.news.NewsListContract;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.news.callback.NewsListView;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

/**
 * Presenter for the news list; delete requests build their JSON body by string
 * concatenation.
 */
public class NewsListPresenter implements NewsListContract {
    /**
     * The presenter holds no other state; every reply is reported to this view.
     */
    private final NewsListView view;

    public NewsListPresenter(NewsListView view) {
        this.view = view;
    }

    /**
     * 删除某一类的全部消息
     */
    @Override
    public void deleteCategoryMessages(int categoryId) {
        // The int id is sent as a quoted string, e.g. 3 becomes {"categoryId":"3"}.
        ApiClient.getApiService().deleteAllMessages("{\"categoryId\":\"" + categoryId + "\"}").send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                // For deletes the event object is cast to String, so the reply is handled as raw
                // JSON text, unlike the list calls, which get a bean.
                String str = (String) event.getObj();
                String code = JSONObject.parseObject(str).getString("code");
                // The code is compared as text: {"code":"200"} and {"code":200} both pass, because
                // fastjson's getString renders a number as its text.
                if (code.equals("200")) {
                    view.onClearSuccess();
                } else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    @Override
    public void loadNewsList(String body) {
        // The caller builds the whole request body, and it is passed on unchanged.
        ApiClient.getApiService().getMessageList(body).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                // Success is the numeric code on the bean, and only then is the nested result's
                // list read.
                NewsListBean newsListBean = (NewsListBean) event.getObj();
                if (newsListBean.getCode() == 200) {
                    // An empty first page is shown too, so the list and its adapter exist and the
                    // refresh stops; loadMoreNews reports an empty page as the end of the list.
                    if (newsListBean.getResult().getResult() != null) {
                        view.showList(newsListBean.getResult().getResult());
                    }
                } else {
                    ToastUtils.show(newsListBean.getMessage());
                }
            }
        });
    }

    /**
     * 删除某条消息
     */
    @Override
    public void deleteMessage(String messageId) {
        // The id is wrapped in quotes, so the id abc sends {"messageId":"abc"}.
        ApiClient.getApiService().deleteMessage("{\"messageId\":\"" + messageId + "\"}").send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                String str = (String) event.getObj();
                String code = JSONObject.parseObject(str).getString("code");
                if (code.equals("200")) {
                    view.onDeleteSuccess();
                } else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    @Override
    public void loadMoreNews(String body) {
        // This sends the same request as loadNewsList; only the handling of the reply differs.
        ApiClient.getApiService().getMessageList(body).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                NewsListBean newsListBean = (NewsListBean) event.getObj();
                if (newsListBean.getCode() == 200) {
                    // A null or zero-length list counts as no more data: the view only stops its
                    // refresh indicator and receives no page.
                    if (newsListBean.getResult().getResult() != null && newsListBean.getResult().getResult().size() > 0) {
                        view.showPage(newsListBean.getResult());
                    } else {
                        view.stopRefreshing();

                    }
                } else {
                    ToastUtils.show(newsListBean.getMessage());
                }
            }
        });
    }
}
