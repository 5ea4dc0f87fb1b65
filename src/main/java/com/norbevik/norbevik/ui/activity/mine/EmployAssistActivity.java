/*
 * Shows the help menu and opens LoadWebViewActivity with a title and an integer type for the
 * chosen document. The newbie-guide entry is started for a result, so a particular reply from it
 * can be passed to this screen's caller and close this screen.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * 用户   使用帮助    emplo
 */

public class EmployAssistActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.ll_emplo_protocol)
    LinearLayout llEmploProtocol;
    @BindView(R.id.ll_recharge_protocol)
    LinearLayout llRechargeProtocol;
    @BindView(R.id.ll_audit_norm)
    LinearLayout llAuditNorm;
    @BindView(R.id.ll_newbie_guide)
    LinearLayout llNewbieGuide;
    @BindView(R.id.ll_user_behavior_norm)
    LinearLayout llUserBehaviorNorm;

    @Override
    public int getLayout() {
        return R.layout.activity_emplo_assist;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("使用帮助");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Each row sends a title and a type that do not follow row order (3, 2, 1, 5, 4), so a case
     * must keep its own title and number together when rows are added or moved.
     */
    @OnClick({R.id.ll_emplo_protocol, R.id.ll_recharge_protocol, R.id.ll_audit_norm, R.id.ll_newbie_guide, R.id.ll_user_behavior_norm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_emplo_protocol:
                Intent intent1 = new Intent(this, LoadWebViewActivity.class);
                intent1.putExtra("title", "使用协议");
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
            case R.id.ll_recharge_protocol:
                Intent intent2 = new Intent(this, LoadWebViewActivity.class);
                intent2.putExtra("title", "充值协议");
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.ll_audit_norm:
                Intent intent3 = new Intent(this, LoadWebViewActivity.class);
                intent3.putExtra("title", "审核规范");
                intent3.putExtra("type", 1);
                startActivity(intent3);
                break;
            case R.id.ll_newbie_guide:
                Intent intent4 = new Intent(this, LoadWebViewActivity.class);
                intent4.putExtra("title", "新手使用指南");
                intent4.putExtra("type", 5);
                // Only this entry uses startActivityForResult, with request code 1, so only it can
                // lead to the forwarding in onActivityResult.
                startActivityForResult(intent4, 1);
                break;
            case R.id.ll_user_behavior_norm:
                Intent intent5 = new Intent(this, LoadWebViewActivity.class);
                intent5.putExtra("title", "用户行为规范");
                intent5.putExtra("type", 4);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * A result of 4931 with data is passed unchanged to this screen's caller before closing; any
     * other code, or 4931 without data, is ignored and the menu stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 4931) {
            if (data != null) {
                setResult(resultCode, data);
                finish();
            }
        }
    }
}
