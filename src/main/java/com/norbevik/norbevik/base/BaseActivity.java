/*
 * Fixes the start-up order of each screen, so a subclass only supplies its layout and its setup.
 */
package com.norbevik.norbevik.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen: sets the layout from getLayout(), binds its views, then calls initView(). The
 * views stay bound for the screen's life: its own onDestroy and late answers still use them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout resource id that is handed to setContentView.
     */
    public abstract int getLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, since views are looked up in the content just
        // set. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}
