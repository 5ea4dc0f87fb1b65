/*
 * Supplies the recharge layout for the account balance screen, and its initView does no view
 * setup.
 */
package com.norbevik.norbevik.ui.activity.mine;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;

public class MineAccountBalanceActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {

    }
}
