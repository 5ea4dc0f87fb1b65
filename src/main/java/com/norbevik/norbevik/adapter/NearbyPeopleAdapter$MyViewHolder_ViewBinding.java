/*
 * Binds the five views of a nearby-people row into the holder's fields by id and clears them again
 * on unbind. Each lookup is required: a missing view, or one of another type, makes construction
 * fail with a message naming the field. unbind nulls the fields and drops the holder, so a second
 * call throws.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class NearbyPeopleAdapter$MyViewHolder_ViewBinding<T extends NearbyPeopleAdapter.MyViewHolder> implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the bindings as released.
     */
    protected T target;

    public NearbyPeopleAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadPortrait = null;
        target.tvNickname = null;
        target.ivGender = null;
        target.tvAge = null;
        target.tvLocation = null;

        this.target = null;
    }
}
