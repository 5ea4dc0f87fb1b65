package com.norbevik.norbevik.contract.news;

/**
 * Requests sent for a given order number; results come back to the view asynchronously.
 */
public interface UserCentreContract {
    void loadUserInfo(String orderNo);

    void loadUserDetail(String orderNo);
}
