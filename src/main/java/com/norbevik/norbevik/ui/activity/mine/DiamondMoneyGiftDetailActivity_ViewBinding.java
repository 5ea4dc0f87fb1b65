/*
 * Looks up the title bar and the RecyclerView of DiamondMoneyGiftDetailActivity by id and assigns
 * them to its fields, throwing if either is missing or has the wrong type. unbind nulls both
 * fields and then the target, so a second call throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class DiamondMoneyGiftDetailActivity_ViewBinding<T extends DiamondMoneyGiftDetailActivity> implements Unbinder {
    protected T target;

    public DiamondMoneyGiftDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that were already cleared, so a repeated unbind stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.commonTitleView = null;
        target.recyclerView = null;

        this.target = null;
    }
}
