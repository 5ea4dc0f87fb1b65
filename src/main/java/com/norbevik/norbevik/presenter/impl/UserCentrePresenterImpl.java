/*
 * Backs the user centre page. It loads a profile, balance, gifts, skill list, blacklist, skill
 * details and comments, and it creates orders, sends gifts and adds users to the blacklist. Each
 * action is one ApiClient request whose callback updates the MineHomeView. The view must also be
 * an Activity because of the constructor cast. Only loadSkillDetails uses that Activity to move
 * its update onto the UI thread, while the other callbacks call the view directly. Typed beans are
 * checked by numeric code, and raw JSON replies by the text of their code field.
 */
package com.norbevik.norbevik.presenter.impl;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserCentreSkillDetailsBean;
import com.norbevik.norbevik.bean.UserCentreSkillListBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.UserCentrePresenter;
import com.norbevik.norbevik.ui.activity.mine.view.MineHomeView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 用户中心 Presenter 实现类。
 */
public class UserCentrePresenterImpl implements UserCentrePresenter {
    /**
     * The same object as view, held as an Activity so that a callback can post work to its UI
     * thread.
     */
    private final Activity activity;
    /**
     * All ten methods report their results here.
     */
    private final MineHomeView view;

    public UserCentrePresenterImpl(MineHomeView view) {
        this.view = view;
        // The cast throws ClassCastException at construction if the view is not an Activity, so
        // only views that are Activities can be passed in.
        this.activity = (Activity) view;
    }

    @Override
    public void loadGifts() {
        ApiClient.getApiService()
                .getGiftList()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        GiftListBean giftListBean = (GiftListBean) event.getObj();
                        if (giftListBean.getCode() == 200) {
                            // A 200 reply with a null or empty gift list is ignored, with no view
                            // call and no toast.
                            if (giftListBean.getResult() != null && giftListBean.getResult().size() > 0) {
                                view.showGifts(giftListBean.getResult());
                            }
                        } else {
                            ToastUtils.show(giftListBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadUserCentre(String bodyJson) {
        ApiClient.getApiService()
                .getUserCentre(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        UserCentreBean userCentreBean = (UserCentreBean) event.getObj();
                        if (userCentreBean.getCode() == 200) {
                            // On 200 the profile result goes to the view with no null check.
                            view.showUserInfo(userCentreBean.getResult());
                        } else {
                            ToastUtils.show(userCentreBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadAccountBalance() {
        ApiClient.getApiService()
                .getAccountBalance()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        AccountBalanceBean accountBalanceBean = (AccountBalanceBean) event.getObj();
                        // Handles the balance the same way as SafetyPresenterImpl, checking code
                        // 200 rather than the message text.
                        if (accountBalanceBean.getCode() == 200) {
                            if (accountBalanceBean.getResult() != null) {
                                view.showAccountBalance(accountBalanceBean.getResult());
                            }
                        } else {
                            ToastUtils.show(accountBalanceBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadSkillList(String userId) {
        // The id goes to the service as it is, and the interface names this parameter customerId.
        ApiClient.getApiService()
                .getUserCentreSkills(userId)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        UserCentreSkillListBean userCentreSkillListBean = (UserCentreSkillListBean) event.getObj();
                        if (userCentreSkillListBean.getCode() == 200) {
                            // On 200 the skill list is forwarded as it is, even when empty.
                            view.showUserSkills(userCentreSkillListBean.getResult());
                        } else {
                            ToastUtils.show(userCentreSkillListBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadBlacklist() {
        ApiClient.getApiService()
                .getBlacklistForOther()
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        BlacklistBean blacklistBean = (BlacklistBean) event.getObj();
                        // Only the code is checked, and the result goes to the view without a null
                        // check. A non-200 reply is dropped silently, with no toast.
                        if (blacklistBean.getCode() == 200) {
                            view.showBlacklist(blacklistBean.getResult());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadSkillDetails(String userId) {
        // The interface names this id parameter techId.
        ApiClient.getApiService()
                .getUserCentreSkillDetails(userId)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        UserCentreSkillDetailsBean userCentreSkillDetailsBean = (UserCentreSkillDetailsBean) event.getObj();
                        // The bean is read on the callback's thread, but the code check, the view
                        // call and the toast all run inside runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userCentreSkillDetailsBean.getCode() == 200) {
                                    if (userCentreSkillDetailsBean.getResult() != null) {
                                        view.showSkillDetail(userCentreSkillDetailsBean.getResult());
                                    }
                                } else {
                                    ToastUtils.show(userCentreSkillDetailsBean.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void loadSkillComments(String bodyJson) {
        ApiClient.getApiService()
                .getSkillComments(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        SkillCommentListBean skillCommentListBean = (SkillCommentListBean) event.getObj();
                        if (skillCommentListBean.getCode() == 200) {
                            // Both levels of getResult() are checked before the rating list is read.
                            if (skillCommentListBean.getResult() != null && skillCommentListBean.getResult().getResult() != null
                                    && skillCommentListBean.getResult().getResult().getRatingList() != null && skillCommentListBean.getResult().getResult().getRatingList().size() > 0) {
                                // The outer result is passed, not the inner rating list, so the
                                // view works through the two result levels itself.
                                view.showSkillComments(skillCommentListBean.getResult());
                            } else {
                                // An empty message string is how the view learns that there are no
                                // comments. A non-200 reply uses the same method, but with the
                                // server message.
                                view.showMessage("");
                            }
                        } else {
                            view.showMessage(skillCommentListBean.getMessage());
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void createOrder(String bodyJson) {
        ApiClient.getApiService()
                .createOrder(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        CreateOrderBean createOrderBean = (CreateOrderBean) event.getObj();
                        if (createOrderBean.getCode() == 200) {
                            if (createOrderBean.getResult() != null) {
                                // A 200 reply with a null result shows nothing.
                                view.showOrder(createOrderBean.getResult());
                            }
                        } else {
                            ToastUtils.show(createOrderBean.getMessage());
                        }
                    }

                    // This is the only onEvent in this class that does more than return false.
                    @Override
                    public boolean onEvent(NetEvent event) {
                        // Reads the same bean type as onResponse and shows a toast only for code
                        // 50100. The null check runs before getCode is called on the cast result.
                        CreateOrderBean createOrderBean = (CreateOrderBean) event.getObj();
                        if (createOrderBean != null && createOrderBean.getCode() == 50100) {
                            String msg = createOrderBean.getMessage();
                            ToastUtils.show(msg);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void sendGift(String giftJson) {
        ApiClient.getApiService()
                .sendGift(giftJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        // The gift reply is raw JSON, and its code field is compared as text with
                        // "200".
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // No gift data comes back, so the view only gets the success signal.
                            view.onGiftSent();
                        } else {
                            String message = JSONObject.parseObject(obj).getString("message");
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    @Override
    public void addToBlacklist(String bodyJson) {
        ApiClient.getApiService()
                .addBlack(bodyJson)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, okhttp3.Call call) {
                        String obj = (String) event.getObj();
                        // The blacklist reply is raw JSON, and its code field is read as text.
                        String code = JSONObject.parseObject(obj).getString("code");

                        if (code.equals("200")) {
                            // Success only signals the view, and this method does not reload the
                            // list that loadBlacklist fetches.
                            view.onBlacklistAdded();
                        } else {
                            String message = JSONObject.parseObject(obj).getString("message");
                            // A failed blacklist add goes to the view rather than to a toast, so the
                            // view decides how to present it.
                            view.showError(message);
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }
}
