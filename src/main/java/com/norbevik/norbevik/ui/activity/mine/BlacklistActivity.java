/*
 * Shows the user's blacklist in a RecyclerView and lets each row be removed. initView sets the
 * title and the layout manager, then fetches the list. The adapter is built only from a
 * successful, non-empty response, and this activity registers as its relieve listener. A tap on a
 * row's remove action calls onRelieve, which posts that member's id to the server and drops the
 * row from the list only when the reply code is 200.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.BlacklistAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 黑名单
 */

public class BlacklistActivity extends BaseActivity implements BlacklistAdapter.OnRelieveListener {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Both stay null until the first successful non-empty load; onRelieve uses them, and rows to
     * tap exist only after that load.
     */
    private BlacklistAdapter adapter;
    private List<BlacklistBean.ResultBean> blacklistItems;
    @Override
    public int getLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("黑名单");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadBlacklist();
    }
    private void loadBlacklist(){
        ApiClient.getApiService().getBlacklist().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                BlacklistBean bean = (BlacklistBean) netEvent.getObj();
                // On any other code, or an empty result, nothing is shown and the list keeps no
                // adapter.
                if (bean.getCode() == 200){
                    if (bean.getResult() != null && bean.getResult().size() > 0){
                        blacklistItems = bean.getResult();
                        adapter = new BlacklistAdapter(BlacklistActivity.this, blacklistItems);
                        adapter.setOnRelieveListener(BlacklistActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

        });
    }

    @Override
    public void onRelieve(View view, final int position) {
            final BlacklistBean.ResultBean item = blacklistItems.get(position);
            // The body is built by concatenation; for example, an id of 42 gives
            // {"black_member_id":"42"}. The reply is read as a raw string, not as a bean.
            ApiClient.getApiService().removeBlack("{" + "\"black_member_id\":" + "\"" + item.getBlack_member_id() + "\"" + "}").send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }

                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    String json = (String) netEvent.getObj();
                    DebugLog.logMessage(json);
                    // The code is read as a string and compared with "200"; on any other code the
                    // server's message field is shown as a toast.
                    if (JSONObject.parseObject(json).getString("code").equals("200")) {
                        // The row is removed locally only after the server confirms, by the item
                        // captured when the tap happened, so earlier removals cannot shift it.
                        blacklistItems.remove(item);
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("解除成功");
                    } else {
                        ToastUtils.show(JSONObject.parseObject(json).getString("message"));
                    }
                }
            });
    }
}
