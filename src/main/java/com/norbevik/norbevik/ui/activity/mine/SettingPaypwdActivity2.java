/*
 * Shows a payment-password settings screen with two entries, modify and find, and both open
 * MessageVerifyActivity with the same "type" extra, so the next screen gets no sign of which one
 * was tapped. getLayout supplies the layout, initView styles the shared title bar, and the click
 * handler is wired by the matching ViewBinding class.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * 设置支付密码
 */
public class SettingPaypwdActivity2 extends BaseActivity {


    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_modification_paypwd)
    TextView tvModificationPaypwd;
    @BindView(R.id.tv_find_paypwd)
    TextView tvFindPaypwd;


    @Override
    public int getLayout() {
        return R.layout.activity_setting_paypwd2;
    }

    @Override
    public void initView() {
        // View.VISIBLE is passed here despite the method's name.
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("设置支付密码");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.tv_find_paypwd, R.id.tv_modification_paypwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The find case has no break, so it falls through to the modify case and both views
            // start the same intent.
            case R.id.tv_find_paypwd:
            case R.id.tv_modification_paypwd:
                // 修改支付密码
                Intent intent = new Intent(this, MessageVerifyActivity.class);
                // Only this one "type" value is ever sent from this screen.
                intent.putExtra("type", "message_verify_paypwd");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
