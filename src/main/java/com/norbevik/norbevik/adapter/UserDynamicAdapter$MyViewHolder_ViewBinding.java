/*
 * Looks up the seven views of a UserDynamicAdapter row by id when ButterKnife.bind is called on a
 * MyViewHolder, and sets the same fields back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws, naming the field, if the id is absent or the view
 * has another type.
 */
package com.norbevik.norbevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class UserDynamicAdapter$MyViewHolder_ViewBinding<T extends UserDynamicAdapter.MyViewHolder> implements Unbinder {

    protected T target;

    public UserDynamicAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
        target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tvAlbumCount'", TextView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; after target is cleared, a second call throws instead of silently
        // returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvYear = null;
        target.tvMonth = null;
        target.ivAlbum = null;
        target.ivVideo = null;
        target.tvDynamic = null;
        target.tvAlbumCount = null;
        target.rlVideo = null;

        // Dropping the target reference lets the holder be collected even while this binder object
        // is still reachable.
        this.target = null;
    }
}
