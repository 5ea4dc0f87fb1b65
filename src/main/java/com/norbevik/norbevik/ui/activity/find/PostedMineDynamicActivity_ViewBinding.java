/*
 * Assigns the activity's view fields from the inflated layout and routes clicks on the submit
 * button, video image and delete icon to the single onViewClicked handler; unbind later clears
 * every field and listener, and it may run only once.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class PostedMineDynamicActivity_ViewBinding<T extends PostedMineDynamicActivity>
        implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    protected T target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View submitView;
    private View videoView;
    private View deleteView;

    public PostedMineDynamicActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup fails with the quoted field name when the id is missing or the view
        // has a different type.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.etDynamic = Utils.findRequiredViewAsType(source, R.id.et_dynamic, "field 'etDynamic'", EditText.class);
        target.gvPhotoalbum = Utils.findRequiredViewAsType(source, R.id.gv_photo_album, "field 'gvPhotoalbum'", GridView.class);
        View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        submitView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'rlProgressBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.commonTitleView = null;
        target.etDynamic = null;
        target.gvPhotoalbum = null;
        target.btSubmit = null;
        target.rlProgressBar = null;
        target.ivVideo = null;
        target.tvTime = null;
        target.ivDelete = null;
        target.rlVideo = null;
        // Removing the listeners stops the views from holding references to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        this.target = null;
    }
}
