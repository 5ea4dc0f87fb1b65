/*
 * Extends BaseActivity with 0 as its layout id and an empty initView, adding no views or behaviour
 * of its own.
 */
package com.norbevik.norbevik.ui.activity.mine;

import com.norbevik.norbevik.base.BaseActivity;

/**
 * 邀请兑现
 */

public class InviteCashActivity extends BaseActivity {


    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
