/*
 * Builds a messages screen with a titled header, four category rows and an embedded Rong IM
 * conversation list. initView sets the title, creates the LocationHelper, places the kit's
 * ConversationListFragment in the conversationlist container and then registers the kit's
 * listeners, so the location helper exists before the user info provider can call fetchUserInfo.
 * That provider answers the kit with null and fills the kit's user cache later from the
 * user-centre response, keeping the last profile in userInfo. Tapping a row opens
 * SyatemInfoActivity with a display title and a category id.
 */
package com.norbevik.norbevik.ui.feagment.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseFrgment;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.news.SyatemInfoActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;

/**
 * 消息
 */

public class NewsFrgment extends BaseFrgment {
    /**
     * The bound fields are package-visible because NewsFrgment_ViewBinding assigns them directly;
     * they stay null until that binding runs and are nulled again on unbind.
     */
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_system_info)
    TextView tvSystemInfo;
    @BindView(R.id.tv_system_info_time)
    TextView tvSystemInfoTime;
    @BindView(R.id.ll_system_info)
    LinearLayout llSystemInfo;
    @BindView(R.id.tv_assign_order_info)
    TextView tvAssignOrderInfo;
    @BindView(R.id.tv_assign_order_info_time)
    TextView tvAssignOrderInfoTime;
    @BindView(R.id.ll_assign_order_info)
    LinearLayout llAssignOrderInfo;
    @BindView(R.id.tv_receive_order_info)
    TextView tvReceiveOrderInfo;
    @BindView(R.id.tv_receive_order_info_time)
    TextView tvReceiveOrderInfoTime;
    @BindView(R.id.ll_receive_order_info)
    LinearLayout llReceiveOrderInfo;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_info_time)
    TextView tvOrderInfoTime;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.conversationlist)
    FrameLayout conversationlist;

    @Override
    protected void initView() {
        commonTitleView.setLeftOnClickListener(null);
        commonTitleView.setMiddleText("消息");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // Created before initRongListeners runs, since the user info provider registered there
        // reads it on every lookup.
        locationHelper=new LocationHelper(getActivity());
        initConversationList();
        initRongListeners();
    }

    /**
     * Source of the "lat-lon" string that fetchUserInfo splits; null until initView runs.
     */
    private LocationHelper locationHelper;

    /**
     * Most recent profile built in the user-centre callback, set when the response arrives rather
     * than when the provider returns.
     */
    private UserInfo userInfo;

    /**
     * Builds the request from the member id and the current location, which holds a '-' between
     * latitude and longitude; "30.5-114.3" gives lat 30.5 and lon 114.3. With no location stored,
     * nothing is asked.
     */
    private UserInfo fetchUserInfo(String userId) {
        String location = locationHelper.getLocation();
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        String json = "{" +
                "\"memberId\":\"" + userId +
                "\", \"lat\":\"" + location.split("-")[0] +
                "\", \"lon\":\"" + location.split("-")[1] +
                "\"}";
        // The request is queued and answered later. The callback updates the userInfo field and
        // hands it to the IM kit cache; this method returns null so the kit waits for that refresh.
        ApiClient.getApiService().getUserCentre(json).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {

                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                // A 200 code with a result builds and caches the profile, a 200 with no result
                // does nothing, and any other code shows the server's message as a toast.
                UserCentreBean userCentreBean = (UserCentreBean) netEvent.getObj();
                if (userCentreBean.getCode() == 200) {
                    if (userCentreBean.getResult() != null) {
                        // The numeric member id becomes a string by concatenation, e.g. 42 gives
                        // "42", and the avatar path is appended to a fixed image host to form the
                        // portrait URI.
                        userInfo = new UserInfo("" + userCentreBean.getResult().getMemberId(), userCentreBean.getResult().getNickName(), Uri.parse("http://images.example/" + userCentreBean.getResult().getHeadUrl()));
                        // Pushing the profile into the kit's cache is the only way it reaches the
                        // kit, since fetchUserInfo has already returned null.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        return;
                    }
                } else {
                    ToastUtils.show(userCentreBean.getMessage());
                }
            }
        });
        return null;
    }

    /**
     * 设置会话页面的相关属性
     */
    private void initRongListeners() {
        // Every callback returns false, which leaves portrait clicks, long clicks and conversation
        // clicks to the kit's default handling.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }
        });

        // The true flag asks the kit to cache what the provider supplies; here that cache is
        // filled through refreshUserInfoCache in the response callback.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {


            @Override
            public UserInfo getUserInfo(String s) {
                return fetchUserInfo(s);
            }
        }, true);

    }

    private void initConversationList() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.conversationlist, fragment);
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, accepting that the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every id the binding class looks up, otherwise binding throws.
        return R.layout.frgment_news;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs, e.g. "true=news" when hidden; nothing is reloaded when the screen is shown
        // again.
        DebugLog.logMessage(hidden+"=news");
    }

    /**
     * Each row opens SyatemInfoActivity with a title in "type" and a "categoryId": system 1, order
     * 2, and the assign and receive rows both 3. Only the system row starts for a result, with
     * request code 1; other ids fall through and do nothing.
     */
    @OnClick({R.id.ll_system_info, R.id.ll_assign_order_info, R.id.ll_receive_order_info, R.id.ll_order_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_system_info:
                intent = new Intent(getContext(), SyatemInfoActivity.class);
                intent.putExtra("type", "系统消息");
                intent.putExtra("categoryId", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_assign_order_info:
                intent = new Intent(getContext(), SyatemInfoActivity.class);
                intent.putExtra("type", "派单信息");
                intent.putExtra("categoryId", 3);
                startActivity(intent);
                break;
            case R.id.ll_receive_order_info:
                intent = new Intent(getContext(), SyatemInfoActivity.class);
                intent.putExtra("type", "接单信息");
                intent.putExtra("categoryId", 3);
                startActivity(intent);
                break;
            case R.id.ll_order_info:
                intent = new Intent(getContext(), SyatemInfoActivity.class);
                intent.putExtra("type", "订单消息");
                intent.putExtra("categoryId", 2);
                startActivity(intent);
                break;
        }
    }

}
