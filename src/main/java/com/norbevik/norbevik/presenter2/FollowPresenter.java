package com.norbevik.norbevik.presenter2;

/**
 * 关注/粉丝 Presenter 接口
 */
public interface FollowPresenter {
    /**
     * removeFollowerAt also carries the list position, so the view can drop that row.
     */
    void loadFollowers(String userId);
    void loadFollowersPage(String userId, int page);
    void removeFollower(String userId);
    void removeFollowerAt(String userId, int position);
    void blockUser(String userId);
}
