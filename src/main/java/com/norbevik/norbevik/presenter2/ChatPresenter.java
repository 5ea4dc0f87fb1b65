package com.norbevik.norbevik.presenter2;

/**
 * 聊天管理 Presenter 接口
 */
public interface ChatPresenter {
    /**
     * Paging in loadMessages is by page number, not by message offset.
     */
    void loadChatList();
    void loadMessages(String chatId, int page);
    void sendMessage(String messageJson);
    void deleteChat(String chatId);
    void loadChatHistory(String chatId);
    void markAllRead();
}
