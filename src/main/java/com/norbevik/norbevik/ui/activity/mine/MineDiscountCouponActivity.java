/*
 * Fetches one page of discount coupons from the server and shows them in a vertical RecyclerView.
 * initView configures the title bar, starts the request, then attaches an adapter backed by
 * mDatas. The response callback appends the returned coupons to that same list and tells the
 * adapter to redraw. mDatas is the state shared between the callback and the adapter, so the
 * adapter must exist before a reply is handled.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.DiscountCouponAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class MineDiscountCouponActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Page number written into the request body, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Final so that the adapter and the response callback always share the same list instance.
     */
    private final ArrayList<JSONObject> mDatas = new ArrayList<>();
    private DiscountCouponAdapter adapter;

    private void loadCoupons(){
        // With currentPage 1 the body is {"showCount":"10","currentPage":"1","pd":{}}, which asks
        // for the first page with a showCount of 10.
        String pms = "{\"showCount\":\"10\",\"currentPage\":\"" + currentPage + "\",\"pd\":{}}";

        ApiClient.getApiService().getCouponList(pms)
                .send(new NetListener() {
                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }

                    @Override
                    public void onResponse(NetEvent event, Call response) {
                        // The response is logged, and its page of coupons handed to the adapter.
                        DebugLog.logMessage((String) event.getObj());
                        JSONObject reply = JSONObject.parseObject((String) event.getObj());
                        // Only a code of 200 counts as success; any other code shows the server's
                        // message as a toast and leaves the list as it was.
                        if (reply.getIntValue("code") == 200) {
                            // The coupons are nested as result.result: an outer result object
                            // holding a result array. Each element is converted to a JSONObject
                            // and appended after the existing entries, so earlier entries are
                            // kept.
                            mDatas.addAll(reply.getJSONObject("result").getJSONArray("result").toJavaList(JSONObject.class));
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(reply.getString("message"));
                        }
                    }
                });
    }

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the list that the server's reply fills.
        adapter = new DiscountCouponAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        // The title text reads "coupons", drawn in black.
        commonTitleView.setMiddleText("优惠券");
        commonTitleView.setMiddleTextColor(this.getResources().getColor(R.color.black));

        // The request is asynchronous, so starting it before the adapter is set is fine: the
        // callback runs on the main thread after initView.
        loadCoupons();
        setupRecyclerView();

    }
}
