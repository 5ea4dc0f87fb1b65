package com.norbevik.norbevik.contract.news;

/**
 * Loads news pages and deletes messages; results go to the view asynchronously.
 */
public interface NewsListContract {
    void loadNewsList(String body);

    /**
     * 删除某一类的全部消息
     */
    void deleteCategoryMessages(int categoryId);

    /**
     * 删除某条消息
     */
    void deleteMessage(String messageId);


    void loadMoreNews(String body);
}
