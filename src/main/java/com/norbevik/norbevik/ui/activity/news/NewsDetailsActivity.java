/*
 * Shows one news item passed in by the launching intent: the serialized item under "data" and a
 * type label under "type". The type string fills both the title bar and tvTitle, while the item
 * supplies the read time, title and content.
 */
package com.norbevik.norbevik.ui.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.NewsListBean;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class NewsDetailsActivity extends BaseActivity {


    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    public int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView() {
        // 获取数据
        Intent intent = getIntent();
        // This extra is required, because the item's getters below are called on it directly.
        NewsListBean.ResultBeanX.ResultBean resultBean
                = (NewsListBean.ResultBeanX.ResultBean) intent.getSerializableExtra("data");
        String type = intent.getStringExtra("type");
        // 设置标题栏
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText(type);
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // 设置内容
        tvTitle.setText(type);
        tvTime.setText(resultBean.getRead_time());
        tvContentTitle.setText(resultBean.getTitle());
        tvContent.setText(resultBean.getContent());
    }

}
