/*
 * Assigns LookAllEvaluateActivity's title view and RecyclerView from the root view by id, and sets
 * both to null on unbind.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class LookAllEvaluateActivity_ViewBinding<T extends LookAllEvaluateActivity> implements Unbinder {
    protected T target;

    public LookAllEvaluateActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.recyclerView = null;
    }
}
