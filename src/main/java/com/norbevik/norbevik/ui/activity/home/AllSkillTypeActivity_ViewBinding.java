/*
 * Fills the four view fields of AllSkillTypeActivity by looking up their ids in a root view with
 * Butter Knife's required lookups. A missing id or a view of the wrong type makes the lookup fail.
 * unbind nulls the fields and drops the target.
 */
package com.norbevik.norbevik.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.MyGridView;

public class AllSkillTypeActivity_ViewBinding<T extends AllSkillTypeActivity> implements Unbinder {
    protected T target;

    public AllSkillTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field \'commonTitleView\'", CommonTitleView.class);
        target.gvSkillType = Utils.findRequiredViewAsType(source, R.id.gv_skill_type, "field 'gvSkillType'", MyGridView.class);
        target.llFormulateSkill = Utils.findRequiredViewAsType(source, R.id.ll_formulate_skill, "field 'llFormulateSkill'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTitleView = null;
        target.gvSkillType = null;
        target.llFormulateSkill = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
