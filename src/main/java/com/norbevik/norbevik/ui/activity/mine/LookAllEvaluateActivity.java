/*
 * Lists the ratings of one skill, identified by the "memberTechId" extra, in a vertical
 * RecyclerView that loads pages on demand. initView sets up the title and the list, loads page 1,
 * and then adds a scroll listener. That listener asks for the next page when the list comes to
 * rest after a downward scroll with its last item fully visible. Each page of 10 is appended to
 * the shared ratingList and the adapter is notified. currentPage and loadingMore track the paging
 * and keep at most one load-more request pending.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.UserEvaluateAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

//查看评价
public class LookAllEvaluateActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String memberTechId;
    /**
     * Last page number requested; it is incremented before each load-more request, even if that
     * page turns out to be past the end.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is pending, which blocks a second one; onEvent and onResponse
     * both clear it.
     */
    private boolean loadingMore;
    private UserEvaluateAdapter adapter;
    /**
     * The same list object is given to the adapter, so later pages are appended in place and only
     * a notify is needed. Null until the first page returns at least one rating.
     */
    private List<SkillCommentListBean.ResultBeanX.ResultBean.RatingListBean> ratingList;

    @Override
    public int getLayout() {
        return R.layout.activity_look_all_evaluate;
    }

    @Override
    public void initView() {
        memberTechId = getIntent().getStringExtra("memberTechId");

        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("查看评价");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadFirstPage();
        initLoadMore();
    }

    /**
     * 第一页
     */
    private void loadFirstPage() {
        // The JSON body is built by concatenation: showCount 10, currentPage 1, and memberTechId
        // nested under "pd". An adapter is set only when the first page has ratings; otherwise the
        // list stays blank.
        ApiClient.getApiService().getSkillComments("{\"showCount\":\"10\", \"currentPage\":\"1\", \"pd\":{\"memberTechId\":\"" + memberTechId + "\"}}").send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent dataSource) {
                return false;
            }

            @Override
            public void onResponse(NetEvent dataSource, Call call) {
                SkillCommentListBean bean = (SkillCommentListBean) dataSource.getObj();
                if (bean.getCode() == 200) {
                    if (bean.getResult() != null && bean.getResult().getResult() != null && bean.getResult().getResult().getRatingList() != null && bean.getResult().getResult().getRatingList().size() > 0) {
                        ratingList = bean.getResult().getResult().getRatingList();
                        adapter = new UserEvaluateAdapter(LookAllEvaluateActivity.this, ratingList);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    /**
     * RecyclerView 滑动监听
     */
    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the sign of the last scroll delta; dy > 0 means the user moved toward the end
            // of the list.
            private boolean scrollingDown;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    // True only at rest with the final item fully shown; for example, with 10
                    // items the last completely visible position must be 9, that is 10 - 1.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                        if (scrollingDown && !loadingMore) {
                            currentPage++;
                            loadingMore = true;
                            // Final copy captured for the callback, so the reply is checked
                            // against the page it asked for even if currentPage changes later.
                            final int requestedPage = currentPage;
                            String url = "{\"showCount\":\"10\", \"currentPage\":\"" + requestedPage + "\", \"pd\":{\"memberTechId\":\"" + memberTechId + "\"}}";
                            ApiClient.getApiService().getSkillComments(url).send(new NetListener() {
                                @Override
                                public boolean onEvent(NetEvent dataSource) {
                                    // Cleared here as well as in onResponse, so a later scroll can
                                    // start another request.
                                    loadingMore = false;
                                    return false;
                                }

                                @Override
                                public void onResponse(NetEvent dataSource, Call call) {
                                    loadingMore = false;
                                    SkillCommentListBean bean = (SkillCommentListBean) dataSource.getObj();
                                    if (bean.getCode() == 200) {
                                        // A page beyond getTotalPage counts as the end. For
                                        // example, with totalPage 2 a request for page 3 shows the
                                        // no-more-data toast, and currentPage stays at 3, so the
                                        // next attempt asks for page 4.
                                        if (bean.getResult() != null && bean.getResult().getTotalPage() >= requestedPage) {
                                            if (bean.getResult().getResult() != null && bean.getResult().getResult().getRatingList() != null && bean.getResult().getResult().getRatingList().size() > 0) {
                                                ratingList.addAll(bean.getResult().getResult().getRatingList());
                                                adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            ToastUtils.show("没有更多数据了");
                                        }
                                    } else {
                                        ToastUtils.show(bean.getMessage());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
