/*
 * Connects MyViewHolder's imageView field to the row's R.id.imageView view and clears it on
 * unbind. ButterKnife.bind finds this class from the holder's class name, and the lookup throws if
 * the view is missing or has another type.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class SkillPictureAdapter$MyViewHolder_ViewBinding<T extends SkillPictureAdapter.MyViewHolder> implements Unbinder {

    protected T target;

    public SkillPictureAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind clears target, a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;

        this.target = null;
    }
}
