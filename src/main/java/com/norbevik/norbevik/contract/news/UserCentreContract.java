package com.norbevik.norbevik.contract.news;

/**
 * Requests sent with a member id and location; results come back to the view asynchronously.
 */
public interface UserCentreContract {
    void loadUserInfo(String bodyJson);

    void loadUserDetail(String bodyJson);
}
