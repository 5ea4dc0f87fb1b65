/*
 * Shows one category's messages as a paged list, with the category name as the title and the
 * category id sent in every request. requestPage and the scroll listener build a JSON text asking
 * for ten rows of a page and hand it to the NewsListContract presenter. The presenter answers
 * through the NewsListView methods here: showList builds the adapter for the first page, and
 * showPage appends later pages. Pull-to-refresh and onDeleteSuccess restart from page 1, while
 * long-press and the title button send delete requests. newsList is the one list the adapter
 * reads, so it is only cleared or appended in place, with the adapter notified afterwards.
 */
package com.norbevik.norbevik.ui.activity.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.NewsInfoAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.NewsListBean;
import com.norbevik.norbevik.contract.news.NewsListContract;
import com.norbevik.norbevik.presenter.news.NewsListPresenter;
import com.norbevik.norbevik.ui.activity.mine.LoadWebViewActivity;
import com.norbevik.norbevik.ui.activity.news.callback.NewsListView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SyatemInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NewsInfoAdapter.NewsItemClickListener, NewsInfoAdapter.NewsItemLongClickListener, NewsListView {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_rl)
    SwipeRefreshLayout swipeRl;
    /**
     * Title text read from the "type" extra; it is also forwarded to the detail screen.
     */
    private String newsType;
    private NewsInfoAdapter adapter;
    /**
     * Handed to NewsInfoAdapter in showList; the positions from tap and long-press index straight
     * into it.
     */
    private List<NewsListBean.ResultBeanX.ResultBean> newsList = new ArrayList<>();
    private int currentPage;//当前加载的页数
    /**
     * Gates scroll-triggered loads: false until showList has delivered a first page, and set false
     * again while a refresh is pending.
     */
    private boolean canLoadMore;
    /**
     * Read from the "categoryId" extra, 0 when absent; it goes into every page request and into
     * the delete-all request.
     */
    private int categoryId;
    private NewsListContract presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_system_info;
    }

    @Override
    public void initView() {
        newsType = getIntent().getStringExtra("type");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText(newsType);
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        commonTitleView.setRightText("一键删除");
        commonTitleView.setRightTextColor(getResources().getColor(R.color.black));
        // The presenter must exist before requestPage sends the first request a few lines below.
        presenter = new NewsListPresenter(this);
        // Pages count from 1; the scroll listener increments this before each further request.
        currentPage = 1;
        swipeRl.setOnRefreshListener(this);
        swipeRl.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright, R.color.colorPrimaryDark,
                android.R.color.holo_orange_dark, android.R.color.holo_red_dark, android.R.color.holo_purple);
        requestPage();
        initListeners();
    }

    //绑定监听器
    private void initListeners() {
        // The right title text asks for confirmation first; only the positive button sends the
        // delete for the whole categoryId.
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SyatemInfoActivity.this);
                builder.setTitle("提示");
                builder.setMessage("你确认要删除全部消息?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.deleteCategoryMessages(categoryId);
                    }
        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        //监听滑动到底部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent scroll step; a load fires only if that step moved down.
            private boolean scrollingDown;

            // 上下滑动的状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because showList installs a LinearLayoutManager on every call.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 rows loaded, the last fully visible position must be 9
                // (itemCount 10 minus 1). Scrolling must also have stopped after moving down, and
                // a first page must have arrived; then page 2 is requested.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && ((layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)) && scrollingDown && canLoadMore) {
                    // 如果当前RecyclerView状态不再滑动，并且最后一个可见条目的索引是adapter的最后一个条目，并且正在向下滑动
                    currentPage++;
                    // Built from currentPage after the increment, so the request names the next
                    // page.
                    String params = "{\"showCount\":\"10\", \"currentPage\":\"" + currentPage + "\", \"pd\":{\"categoryId\":\"" + categoryId + "\"}}";//封装参数
                    presenter.loadMoreNews(params);
                }
            }

            // 记录上下滑动的变量
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the user is moving toward later rows; zero counts as not
                // scrolling down.
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }
        });
    }

    //加载数据
    private void requestPage() {
        // Example: page 2 of category 5 gives {"showCount":"10", "currentPage":"2",
        // "pd":{"categoryId":"5"}}, with every value quoted as a string.
        String params = "{\"showCount\":\"10\", \"currentPage\":\"" + currentPage + "\", \"pd\":{\"categoryId\":\"" + categoryId + "\"}}";//封装参数
        presenter.loadNewsList(params);
    }

    @Override
    public void onRefresh() {
        // The spinner stays up, and canLoadMore false keeps scroll loads out while the reset is
        // pending.
        swipeRl.setRefreshing(true);
        canLoadMore = false;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reset and request follow a fixed 2 second delay; newsList is cleared
                    // on the main thread, and the adapter is told, so no row is left pointing past
                    // its end.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupted sleep only prints the trace; the reset below still runs, just
                    // sooner.
                    e.printStackTrace();
                }
                // The reset touches views and the adapter's list, so it is posted back to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        newsList.clear();
                        // adapter is still null if no first page has arrived yet.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The answer comes back in showList, which turns loading back on and
                        // rebuilds the adapter.
                        requestPage();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only types 1 and 3 react, and a tap on any other type does nothing. Type 1 passes the
        // whole row as the "data" extra.
        if (newsList.get(position).getType() == 1) {//显示新闻
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("data", newsList.get(position));
            intent.putExtra("type", newsType);
            startActivity(intent);
        } else if (newsList.get(position).getType() == 3) {//点击进入URL
            Intent intent = new Intent(this, LoadWebViewActivity.class);
            intent.putExtra("uri", newsList.get(position).getUrl());
            intent.putExtra("title", newsList.get(position).getTitle());
            // Started for a result with request code 1, so onActivityResult can pass the web
            // page's result on.
            startActivityForResult(intent,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4931 with data is forwarded to this screen's caller, and the screen
        // then closes. The request code is not checked, and any other result leaves the list open.
        if (resultCode==4931&&data!=null){
            setResult(resultCode,data);
            finish();
        }
    }

    @Override
    public void showPage(NewsListBean.ResultBeanX page) {
        // A page past totalPage is not appended; the check reads the page the answer carries, as
        // currentPage has already been incremented and is not rolled back, so later scrolls keep
        // asking for higher pages.
        if (page.getTotalPage() >= page.getCurrentPage()) {
            // New rows go after the existing ones, so rows already shown keep their positions.
            newsList.addAll(page.getResult());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("没有更多数据了");
        }
    }

    @Override
    public void showList(List<NewsListBean.ResultBeanX.ResultBean> list) {
        // Ends the spinner for both the first load and a refresh.
        swipeRl.setRefreshing(false);
        // Appended, not replaced: callers clear newsList first, so after a refresh it holds only
        // page 1.
        newsList.addAll(list);
        canLoadMore = true;
        // A new adapter and layout manager are installed on every call, both wrapping the same
        // newsList object.
        adapter = new NewsInfoAdapter(this, newsList);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("消息删除成功");
        // 重新从第一页加载，避免旧数据重复显示
        currentPage = 1;
        newsList.clear();
        // The adapter sees the empty list before the new request goes out.
        adapter.notifyDataSetChanged();
        requestPage();
    }

    @Override
    public void onItemLongClick(View view, final int position) {//消息删除
        // Choosing index 0 deletes the message; index 1 only closes the dialog.
        final String[] list = {"删除", "取消"};
        new AlertDialog.Builder(this).setTitle("提示").setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position1) {
                if (position1 == 0) {
                    // position is the row pressed when the dialog opened, but the message id is
                    // read only when the choice is made.
                    presenter.deleteMessage(newsList.get(position).getMessage_id());
                    dialog.dismiss();
                } else if (position1 == 1) {
                    dialog.dismiss();
                }
            }
        }).create().show();
    }

    @Override
    public void onClearSuccess() {
        ToastUtils.show("清空消息成功");
        // Unlike onDeleteSuccess, nothing is reloaded here, so the list stays empty until a
        // refresh.
        newsList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshing() {
        // Lets the presenter end the spinner without delivering any list.
        swipeRl.setRefreshing(false);
    }
}
