package com.norbevik.norbevik.contract.news;

/**
 * Loads news pages and marks messages read; results go to the view asynchronously.
 */
public interface NewsListContract {
    void loadNewsList(String body);

    /**
     * 设置某一类的消息全部已读
     */
    void markCategoryRead(int messageTag);

    /**
     * 设置某条消息已读
     */
    void markMessageRead(String id);


    void loadMoreNews(String body);
}
