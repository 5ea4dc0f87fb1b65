/*
 * Gives each tab fragment the same view lifecycle: its views are bound when the view is created
 * and unbound when it is torn down. Because onCreateView can run again for the same fragment,
 * setup hooks must tolerate repeats.
 */
package com.norbevik.norbevik.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab: inflates getLayoutId(), binds its views, then calls initView() and initData() once
 * per view.
 */
public abstract class BaseFrgment extends Fragment {
    /**
     * Kept from bind so that this same binding can be released in onDestroyView.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both hooks do nothing by default. initView runs before initData, so data code may rely
        // on views that are already bound and set up.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so they must not be used after this point. A later
        // onCreateView binds a fresh set.
        unbinder.unbind();
    }
}
