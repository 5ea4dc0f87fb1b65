/*
 * Shows the order list with two tabs, received orders (acceptMode true) and placed orders, plus a
 * status filter popup and page-by-page loading as the list scrolls. Each request is a JSON string
 * built by hand with showCount 10, the current page, and an optional order_status inside pd, and
 * it goes to an OrderListPresenter. The presenter answers through showOrders, which replaces the
 * list and builds a new adapter, or showMoreOrders, which appends. acceptMode, orderStatus (0
 * means no filter) and currentPage are shared by every path. Each resume resets to page 1 and
 * reloads.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.roger.gifloadinglibrary.GifLoadingView;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.OrderCenterAdapter;
import com.norbevik.norbevik.adapter.OrderFiltrateAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.OrderCenterBean;
import com.norbevik.norbevik.presenter.impl.OrderListPresenter;
import com.norbevik.norbevik.presenter2.FollowPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.OrderCenterActivity2;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class OrderCenterActivity extends BaseActivity implements OrderCenterAdapter.ItemClickListener, OrderFiltrateAdapter.ItemClickListener, OrderCenterActivity2 {

  @BindView(R.id.common_title_view)
  CommonTitleView commonTitleView;
  @BindView(R.id.tv_accept_order)
  TextView tvAcceptOrder;
  @BindView(R.id.tv_down_order)
  TextView tvDownOrder;
  @BindView(R.id.accept_order)
  View acceptOrder;
  @BindView(R.id.down_order)
  View downOrder;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Read from the "type" intent extra, defaulting to 0. It seeds orderStatus when the screen
   * starts.
   */
  private int orderType;
  /**
   * 0 leaves order_status out of the request. Any other value is sent as a quoted string, for
   * example "5".
   */
  private int orderStatus;
  /**
   * Null until the first non-empty showOrders. Code that notifies it checks for null first.
   */
  private OrderCenterAdapter orderAdapter;
  /**
   * Shown once in initView and dismissed on every presenter callback.
   */
  private GifLoadingView loadingDialog;
  private PopupWindow filtratePopup;
  private FollowPresenter presenter;
  /**
   * After showOrders, this is the same list object the adapter displays, so clear() and addAll()
   * here change what is on screen once the adapter is notified.
   */
  private List<OrderCenterBean.ResultBeanX.ResultBean> orders=new ArrayList<>();
  private boolean acceptMode;
  private int currentPage=1;
  /**
   * The 12 labels of the filter popup. onItemClick maps index 0 to no filter and any other index i
   * to status i+1, so index 1 sends order_status "2".
   */
  private String[] statusNames={"全部","未支付/待付款","放弃付款","接单待确认/下单待确","过期订单","正在进行中","退款待确认/发起退款","拒绝退款","申诉中","退款成功","待评价","完成"};

  @Override
  public int getLayout() {
    return R.layout.activity_order_center;
  }

  @Override
  public void initView() {
    orderType=getIntent().getIntExtra("type",0);
    commonTitleView.setLeftImageViewGone(0);
    commonTitleView.setMiddleText("订单中心");
    commonTitleView.setRightText("筛选");
    commonTitleView.setRightTextColor(getResources().getColor(R.color.black));
    commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    presenter=new OrderListPresenter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    acceptMode=true;
    // The first load uses the caller's type as its filter.
    orderStatus=orderType;
    loadingDialog=new GifLoadingView();
    loadingDialog.setImageResource(R.mipmap.num77);
    loadingDialog.show(getFragmentManager(), "");
    setupListeners();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restart paging from 1. The list is cleared only when an adapter exists that could show stale
    // rows.
    this.currentPage=1;
    if (orderAdapter!=null) {
      this.orders.clear();
      orderAdapter.notifyDataSetChanged();
    }
    loadOrders();
  }

  private void setupListeners() {

    commonTitleView.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showFiltratePopup();
      }
    });

    // load the next page when the list is scrolled down to its last item
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          // Direction of the most recent scroll. A dy of 0 or below counts as not scrolling down.
          private boolean scrollingDown;

          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy>0) {
              scrollingDown=true;
            } else {
              scrollingDown=false;
            }
          }

          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager lm=(LinearLayoutManager) recyclerView.getLayoutManager();
            // Asks for the next page only when scrolling has stopped, the last item is fully
            // visible, and the last movement was downward. For example, with 10 items, position 9
            // equals getItemCount()-1.
            if (newState==RecyclerView.SCROLL_STATE_IDLE&&lm.findLastCompletelyVisibleItemPosition()==lm.getItemCount()-1&&scrollingDown) {
              // Both branches first increment the page, so after page 1 the request asks for "2".
              // They differ only in whether pd carries order_status.
              if (orderStatus!=0) {
                currentPage++;
                String body="{"
                    +"\"showCount\":10,"
                    +"\"currentPage\":\""+currentPage+"\","
                    +"\"pd\":{"
                    +"\"order_status\":\""+orderStatus+"\""
                    +"}"
                    +"}";
                // The active tab chooses the presenter method. The page number is passed alongside
                // the body.
                if (acceptMode) {
                  presenter.loadMoreReceivedOrders(body,currentPage);
                } else {
                  presenter.loadMoreBoughtOrders(body,currentPage);
                }
              } else {
                currentPage++;
                String body="{"
                    +"\"showCount\":10,"
                    +"\"currentPage\":\""+currentPage+"\","
                    +"\"pd\":{"
                    +"}"
                    +"}";
                if (acceptMode) {
                  presenter.loadMoreReceivedOrders(body,currentPage);
                } else {
                  presenter.loadMoreBoughtOrders(body,currentPage);
                }
              }
            }
          }
        }
    );
  }

  private void showFiltratePopup() {
    // A new view, adapter and popup are built on every tap of the right-hand title text.
    View v=LayoutInflater.from(this).inflate(R.layout.popupwindow_order_filtrate,null);
    RecyclerView rv=(RecyclerView) v.findViewById(R.id.recyclerView);
    rv.setLayoutManager(new LinearLayoutManager(this));
    OrderFiltrateAdapter adapter=new OrderFiltrateAdapter(this,statusNames);
    // Filter taps come back to this activity's onItemClick(View, int).
    adapter.setItemClickListener(this);
    rv.setAdapter(adapter);
    filtratePopup=new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
    filtratePopup.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_order_center,null),Gravity.BOTTOM,0,0);
    filtratePopup.setFocusable(true);
    filtratePopup.setTouchable(true);
    filtratePopup.setOutsideTouchable(true);
    filtratePopup.setBackgroundDrawable(new BitmapDrawable());
    filtratePopup.setAnimationStyle(R.style.Popupwindow);
    // Dims the activity window to half opacity while the popup is open. The dismiss listener
    // restores 1.0 through the same params object.
    final WindowManager.LayoutParams params=getWindow().getAttributes();
    params.alpha=0.5f;
    getWindow().setAttributes(params);
    filtratePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        params.alpha=1.0f;
        getWindow().setAttributes(params);
      }
    });
  }

  /**
   * Builds the page request for the current tab and filter. It sends it through the initial-load
   * presenter methods, whose results arrive in showOrders.
   */
  private void loadOrders() {
    String body="{"
        +"\"showCount\":10,"
        +"\"currentPage\":\""+currentPage+"\","
        +"\"pd\":{"
        +"}"
        +"}";
    // With a status filter the body gains order_status on both tabs.
    if (orderStatus!=0) {
      body="{"
          +"\"showCount\":10,"
          +"\"currentPage\":\""+currentPage+"\","
          +"\"pd\":{"
          +"\"order_status\":\""+orderStatus+"\""
          +"}"
          +"}";
      // Received orders use a status-specific call when filtered. Placed orders use
      // loadBoughtOrders whether or not a filter is set.
      if (acceptMode) {
        presenter.loadReceivedOrdersByStatus(body);
      } else {
        presenter.loadBoughtOrders(body);
      }
    } else {
      if (acceptMode) {
        presenter.loadReceivedOrders(body);
      } else {
        presenter.loadBoughtOrders(body);
      }
    }
  }

  @OnClick({R.id.tv_accept_order,R.id.tv_down_order})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_accept_order:
        // The visibility of the indicator view acts as the selected-tab state, so tapping the tab
        // that is already selected does nothing.
        if (acceptOrder.getVisibility()!=View.VISIBLE) {
          acceptOrder.setVisibility(View.VISIBLE);
          downOrder.setVisibility(View.INVISIBLE);
          this.acceptMode=true;
          orders.clear();
          if (orderAdapter!=null) {
            orderAdapter.notifyDataSetChanged();
          }
          // Switching tabs always drops the filter and restarts from page 1 before reloading.
          this.orderStatus=0;
          this.currentPage=1;
          loadOrders();
        }
        break;
      case R.id.tv_down_order:
        if (downOrder.getVisibility()!=View.VISIBLE) {
          acceptOrder.setVisibility(View.INVISIBLE);
          downOrder.setVisibility(View.VISIBLE);
          this.acceptMode=false;
          this.orderStatus=orderType;
          orders.clear();
          if (orderAdapter!=null) {
            orderAdapter.notifyDataSetChanged();
          }
          this.orderStatus=0;
          this.currentPage=1;
          loadOrders();
        }
        break;
    }
  }

  @Override
  public void showOrders(OrderCenterBean.ResultBeanX pageInfo) {
    // The dialog is dismissed even for an empty page. In that case the previous adapter and its
    // rows stay in place.
    loadingDialog.dismiss();
    if (pageInfo.getResult()!=null&&pageInfo.getResult().size()>0) {
      this.orders=pageInfo.getResult();
      // The adapter is given acceptMode so it can render the rows for the current tab.
      orderAdapter=new OrderCenterAdapter(this,orders,acceptMode);
      orderAdapter.setItemClickListener(this);
      recyclerView.setAdapter(orderAdapter);
    }
  }

  @Override
  public void onItemClick(View v,int position) {
    filtratePopup.dismiss();
    this.currentPage=1;
    String body;
    if (position==0) {
      orderStatus=0;
      body="{"
          +"\"showCount\":10,"
          +"\"currentPage\":\""+currentPage+"\","
          +"\"pd\":{"
          +"}"
          +"}";
    } else {
      // Non-zero positions map to status position+1, as described for statusNames.
      orderStatus=position+1;
      body="{"
          +"\"showCount\":10,"
          +"\"currentPage\":\""+currentPage+"\","
          +"\"pd\":{"
          +"\"order_status\":\""+orderStatus+"\""
          +"}"
          +"}";
    }
    orders.clear();
    if (orderAdapter!=null) {
      orderAdapter.notifyDataSetChanged();
    }
    // Uses the load-more calls even for page 1. showMoreOrders then builds the adapter if none
    // exists, or appends to the list that was just cleared.
    if (acceptMode) {
      presenter.loadMoreReceivedOrders(body,currentPage);
    } else {
      presenter.loadMoreBoughtOrders(body,currentPage);
    }
  }

  @Override
  public void showMoreOrders(OrderCenterBean.ResultBeanX pageInfo) {
    // Any response ends the loading dialog. An empty or null page is otherwise ignored, so paging
    // simply stops adding rows.
    loadingDialog.dismiss();
    if (pageInfo.getResult()!=null&&pageInfo.getResult().size()>0) {
      // orderAdapter is only set by a first non-empty showOrders; until then this page is the first.
      if (orderAdapter==null) {
        showOrders(pageInfo);
        return;
      }
      // Appends to the shared list, so notifying the existing adapter is enough to show the new
      // rows.
      this.orders.addAll(pageInfo.getResult());
      orderAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Called by OrderCenterAdapter when a row is tapped. It opens the detail screen with that row's
   * order code and the current tab flag under "state".
   */
  @Override
  public void onItemClick6(View view,int position) {
    String code=orders.get(position).getOrder_code();
    Intent intent=new Intent(this,OrderCenterDetailsActivity.class);
    intent.putExtra("code",code);
    intent.putExtra("state",acceptMode);
    startActivity(intent);
  }
}
