/*
 * Every method takes its request body as a JSON string and returns nothing; answers arrive later.
 */
package com.norbevik.norbevik.contract;

/**
 * A member's page of dynamics: the profile head, the dynamics page by page, and putting the member
 * on the blacklist. Answers come back through UserView.
 */
public interface UserPresenter {
    void loadUserCentre(String json);

    void loadUserDynamic(String json);

    /**
     * Same request as loadUserDynamic; the two differ only in what the implementation hands the
     * view.
     */
    void loadMoreDynamic(String json);

    /**
     * Puts the member of {"black_member_id"} on the blacklist.
     */
    void addToBlacklist(String json);
}
