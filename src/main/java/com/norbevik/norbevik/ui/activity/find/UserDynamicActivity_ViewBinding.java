/*
 * Generated view binding for UserDynamicActivity. The constructor looks up each required view in
 * the source view, casts it, and stores it in the matching activity field. It also wires the share
 * icon and the examine-skill button to the activity's onViewClicked. The binding keeps its own
 * references to those two clickable views so that unbind can detach their listeners and clear
 * every field again. unbind must be called at most once per binding, because a second call finds
 * the target already cleared and throws.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class UserDynamicActivity_ViewBinding<T extends UserDynamicActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and a null target marks the
     * binding as already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener that the constructor put on the share
     * icon.
     */
    private View shareView;
    private View examineSkillView;

    public UserDynamicActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and these fields must stay in step.
        target.ivPictureBac = Utils.findRequiredViewAsType(source, R.id.iv_picture_bac, "field 'ivPictureBac'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        // The clickable views are found first as a plain View so the same instance can be cast for
        // the field, remembered for unbind, and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.shareView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on another one, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        view = Utils.findRequiredView(source, R.id.bt_examine_skill, "field 'btExamineSkill' and method 'onViewClicked'");
        target.btExamineSkill = Utils.castView(view, R.id.bt_examine_skill, "field 'btExamineSkill'", Button.class);
        this.examineSkillView = view;
        // Both clickable views share the single onViewClicked handler, which must tell them apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T t = target;
        // A second unbind call fails here instead of clearing a target that is already gone.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        t.ivPictureBac = null;
        t.ivIcon = null;
        t.tvNickname = null;
        t.tvCharm = null;
        t.tvConstellation = null;
        t.ivGender = null;
        t.tvAge = null;
        t.tvSite = null;
        t.tvDistance = null;
        t.tvInterest = null;
        t.ivShare = null;
        t.commonTitleView = null;
        t.btExamineSkill = null;
        t.recyclerView = null;

		// The listeners hold the target, so they are removed before the view references are
		// dropped.
		shareView.setOnClickListener(null);
		shareView = null;
		examineSkillView.setOnClickListener(null);
		examineSkillView = null;

        target = null;
    }
}
