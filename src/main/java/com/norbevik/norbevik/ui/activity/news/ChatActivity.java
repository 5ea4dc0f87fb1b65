/*
 * Runs a RongIM chat screen and feeds RongIM's user info provider with profiles fetched from the
 * user centre API. initView reads the chat target's id from the launching Uri, asks the presenter
 * for the target's profile, and then installs the listeners. When the target profile arrives, its
 * nickname fills the header and a second request fetches the signed-in user's own profile, which
 * is registered as RongIM user info. Every outgoing message also triggers a fetch of its target's
 * profile, which is registered the same way. Each request body carries the current location, and
 * with no location no request is made.
 */
package com.norbevik.norbevik.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.contract.news.UserCentreContract;
import com.norbevik.norbevik.presenter.news.UserCentrePresenter;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.news.callback.UserCentreListener;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;

public class ChatActivity extends BaseActivity implements UserCentreListener{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Created in initView with this activity passed in; both loadUserInfo and onChatTargetLoaded
     * send their requests through it.
     */
    private UserCentreContract chatPresenter;
    private LocationHelper locationHelper;
    /**
     * Read once in initView from the launching Uri and used as memberId in the first profile
     * request.
     */
    private String targetId;

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置会话界面消息点击事件监听
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
        // Runs for each outgoing message; the profile lookup below is asynchronous, so the message
        // goes out without waiting for it.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(final Message message) {
                /**
                 * 发送
                 */
                String location = locationHelper.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    // The location string holds lat and lon joined by a dash; for "30.5-114.3" the
                    // body carries lat "30.5" and lon "114.3", with memberId set to the message's
                    // target.
                    final String body = "{\"memberId\":\"" + message.getTargetId() + "\", \"lat\":\"" + location.split("-")[0] + "\", \"lon\":\"" + location.split("-")[1] + "\"}";
                    ApiClient.getApiService().getUserCentre(body).send(new NetListener() {
                        @Override
                        public boolean onEvent(NetEvent netEvent) {
                            return false;
                        }

                        @Override
                        public void onResponse(NetEvent netEvent, Call response) {
                            final UserCentreBean bean = (UserCentreBean) netEvent.getObj();
                            // A code of 200 with a result installs the provider; 200 with a null
                            // result does nothing, and any other code shows the server message as
                            // a toast.
                            if (bean.getCode() == 200) {
                                if (bean.getResult() != null) {
                                    // This replaces the provider installed before it, including
                                    // the one for the user's own profile from onOwnInfoLoaded.
                                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                        @Override
                                        public UserInfo getUserInfo(String userId) {
                                            // Only this member's id is answered; any other id
                                            // gets null.
                                            if (!TextUtils.equals(userId, "" + bean.getResult().getMemberId())) {
                                                return null;
                                            }
                                            // The server's head image path is appended to a fixed
                                            // media base to form the portrait Uri.
                                            return new UserInfo("" + bean.getResult().getMemberId(), bean.getResult().getNickName(), Uri.parse("http://media.example/" + bean.getResult().getHeadUrl()));
                                        }
                                    }, true);
                                }
                            }else {
                                ToastUtils.show(bean.getMessage());
                            }
                        }
                    });
                }

                // Returning the message unchanged lets RongIM send it as written.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });

    }


    /**
     * With no location yet, nothing is requested, and the nickname is only set later in
     * onChatTargetLoaded.
     */
    private void loadUserInfo() {
        String location = locationHelper.getLocation();
        if (!TextUtils.isEmpty(location)) {
            // Same lat-lon split as in the send listener, with memberId taken from the launching
            // Uri.
            String body = "{\"memberId\":\"" + targetId + "\", \"lat\":\"" + location.split("-")[0] + "\", \"lon\":\"" + location.split("-")[1] + "\"}";
            chatPresenter.loadUserInfo(body);
        }
    }

    @Override
    public void onChatTargetLoaded(UserCentreBean.ResultBean bean) {
        // The nickname is set as soon as the target arrives, even when no location is available
        // for the follow-up request.
        tvNickname.setText(bean.getNickName());

        String location = locationHelper.getLocation();
        if (!TextUtils.isEmpty(location)) {
            // The signed-in user's id is read from stored preferences under "userid", with ""
            // passed as the fallback.
            String body = "{\"memberId\":\"" + SpUtils.get("userid", "") + "\", \"lat\":\"" + location.split("-")[0] + "\", \"lon\":\"" + location.split("-")[1] + "\"}";
            chatPresenter.loadUserDetail(body);
        }

    }

    @Override
    public void onOwnInfoLoaded(final UserCentreBean.ResultBean bean) {
        RongIM.getInstance();
        // Like the send listener's provider, this answers only the given bean's member id;
        // true enables RongIM's user info cache.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (!TextUtils.equals(userId, "" + bean.getMemberId())) {
                    return null;
                }
                return new UserInfo("" + bean.getMemberId(), bean.getNickName(), Uri.parse("http://media.example/" + bean.getHeadUrl()));
            }
        }, true);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
            // The presenter and location helper must exist before loadUserInfo and setListeners
            // use them, so these two lines come first.
            chatPresenter = new UserCentrePresenter(this);
            locationHelper = new LocationHelper(this);
        Intent intent = getIntent();
        // The chat target comes from the targetId query parameter of the Uri the activity was
        // opened with.
        targetId = intent.getData().getQueryParameter("targetId");
            loadUserInfo();
            setListeners();
    }
}
