/*
 * Shows a paged list of detail records for one of three kinds, chosen by the intent's "type"
 * extra: "gift", "money" or "diamond", each with its own title and endpoint. initView sets
 * currentPage to 1, loads that page to create the adapter, then installs a scroll listener. When a
 * downward scroll comes to rest with the last item fully visible, the listener increments
 * currentPage and loadMore fetches that page, appending its records to dataList. Each request asks
 * for 20 records, and a type other than the three sends no request.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.DiamondMoneyGiftDetailAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.DetailBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class DiamondMoneyGiftDetailActivity extends BaseActivity {
    /**
     * Set once in initView and read by both loaders to pick the endpoint; it is also handed to the
     * adapter.
     */
    private String type;
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One-based page number sent in each request; the scroll listener increments it before each
     * loadMore.
     */
    private long currentPage;

    /**
     * Set from the first page's response; loadMore adds later pages to it.
     */
    private List<DetailBean.ResultBeanX.ResultBean> dataList;

    private DiamondMoneyGiftDetailAdapter adapter;
    @Override
    public int getLayout() {
        return R.layout.activity_gift_earnings;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        commonTitleView.setLeftImageViewGone(0);
        // A value outside the three kinds leaves the title bar's middle text unset.
        if (type.equals("gift")) {
            commonTitleView.setMiddleText("礼物收益");
        } else if (type.equals("money")) {
            commonTitleView.setMiddleText("账户明细");
        } else if (type.equals("diamond")) {
            commonTitleView.setMiddleText("钻石明细");
        }

        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must be set before loadFirstPage, which builds its request from it.
        currentPage = 1;
        loadFirstPage();
        setupScrollListener();
    }
    private void loadMore(){
        // The page is copied before the asynchronous call, so the reply is checked against the
        // page it asked for even if the listener increments currentPage again in the meantime.
        final long page = currentPage;
        // For page 2 the body is {"showCount":"20","currentPage":"2","pd":{}}.
        String postData = "{\"showCount\":\"20\",\"currentPage\":\"" + currentPage + "\",\"pd\":" + "{" + "}" + "}";
        if(type.equals("gift")){
            ApiClient.getApiService().getCharmDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    // Any code other than 200 shows the server's message as a toast.
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            // Records are appended only while the requested page is within
                            // totalPage. For example, with totalPage 3, page 3 is added but page 4
                            // shows the no-more-data toast. A successful reply with no records
                            // does neither.
                            if(bean.getResult().getTotalPage()>=page){
                                dataList.addAll(bean.getResult().getResult());
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtils.show("没有更多数据了");
                            }
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }

            });
        }else if(type.equals("money")){
            ApiClient.getApiService().getBalanceDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            if(bean.getResult().getTotalPage()>=page){
                                dataList.addAll(bean.getResult().getResult());
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtils.show("没有更多数据了");
                            }
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }

            });
        } else if(type.equals("diamond")){
            ApiClient.getApiService().getDiamondDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            if(bean.getResult().getTotalPage()>=page){
                                dataList.addAll(bean.getResult().getResult());
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtils.show("没有更多数据了");
                            }
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }

            });
        }
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll step moved downward, so stopping at the bottom
            // after scrolling up does not load again.
            private boolean scrolledDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once scrolling down stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1)
                        && scrolledDown) {
                    currentPage++;
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero or less, which includes scrolling up, clears the flag.
                if (dy > 0)
                    scrolledDown = true;
                else
                    scrolledDown = false;
            }
        });
    }
    private void loadFirstPage(){
        // Same body as loadMore, sent for page 1 from initView.
        String postData = "{\"showCount\":\"20\",\"currentPage\":\"" + currentPage + "\",\"pd\":" + "{" + "}" + "}";
        if(type.equals("gift")){
            ApiClient.getApiService().getCharmDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            // Unlike loadMore, a successful first page replaces dataList and
                            // attaches a fresh adapter given the type; a reply with no records
                            // leaves the list without an adapter.
                            dataList = bean.getResult().getResult();
                            adapter = new DiamondMoneyGiftDetailAdapter(DiamondMoneyGiftDetailActivity.this, dataList,type);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }

                }

            });
        }else if(type.equals("money")){
            ApiClient.getApiService().getBalanceDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            dataList = bean.getResult().getResult();
                            adapter = new DiamondMoneyGiftDetailAdapter(DiamondMoneyGiftDetailActivity.this, dataList,type);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }

                }

            });
        } else if(type.equals("diamond")){
            ApiClient.getApiService().getDiamondDetail(postData).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    DetailBean bean = (DetailBean) netEvent.getObj();
                    if (bean.getCode() == 200) {
                        if (bean.getResult().getResult() != null && bean.getResult().getResult().size() > 0) {
                            dataList = bean.getResult().getResult();
                            adapter = new DiamondMoneyGiftDetailAdapter(DiamondMoneyGiftDetailActivity.this, dataList,type);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }

                }
            });
        }
    }
}
