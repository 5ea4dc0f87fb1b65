/*
 * Shows the completed-trade screen. It sets up the title bar, requests a "guess you like" list and
 * puts the result into a grid. Tapping a grid item opens that item's member home page. The list is
 * stored in resultBeans when the adapter is created, so grid positions index the same list the
 * click handler reads.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.GuessAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 交易详情
 */
public class OrderAccomplishActivity extends BaseActivity {

  @BindView(R.id.common_title_view)
  CommonTitleView commonTitleView;
  @BindView(R.id.bt_order_details)
  Button btOrderDetails;
  @BindView(R.id.bt_evaluate)
  Button btEvaluate;
  @BindView(R.id.gridView)
  GridView gridView;
  /**
   * Stays null until a successful response with at least one item arrives. It is the same list
   * instance that is given to the GuessAdapter.
   */
  private List<GuessYouLikeBean.ResultBean> resultBeans;

  @Override
  public int getLayout() {
    return R.layout.activity_order_accomplish;
  }

  @Override
  public void initView() {
    commonTitleView.setLeftImageViewGone(0);
    commonTitleView.setMiddleText("交易详情");
    commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    //猜你喜欢的接口
    loadGuessList();
    // The listener is attached before any data arrives. The grid has no items to tap until the
    // adapter is set, and that happens together with resultBeans.
    setupGridItemClick();
  }

  private void setupGridItemClick() {
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The member id is sent as a String extra under "memberId", converted with String.valueOf.
        startActivity(new Intent(OrderAccomplishActivity.this, MineHomeActivity.class).putExtra("memberId",String.valueOf(resultBeans.get(position).getMemberId())));
      }
    });
  }


  private void loadGuessList() {
    ApiClient.getApiService().getGuessYouLike("").send(new NetListener() {
      @Override
      public boolean onEvent(NetEvent event) {
        return false;
      }

      @Override
      public void onResponse(NetEvent event, Call call) {
        // The cast assumes that the response object for this call is a GuessYouLikeBean.
        GuessYouLikeBean bean= (GuessYouLikeBean) event.getObj();
        // Only code 200 counts as success. Any other code shows the server's message as a toast. A
        // 200 with a null or empty result changes nothing and shows no toast.
        if (bean.getCode()==200){
          if(bean.getResult()!=null&&bean.getResult().size()>0)
          {
             resultBeans = bean.getResult();
            GuessAdapter guessAdapter=new GuessAdapter(OrderAccomplishActivity.this,resultBeans);
            gridView.setAdapter(guessAdapter);
          }
        }else{
          ToastUtils.show(bean.getMessage());
        }
      }
    });
  }


  /**
   * Receives clicks from both buttons, routed here by the generated binding.
   */
  @OnClick({R.id.bt_order_details, R.id.bt_evaluate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    }
  }
}
