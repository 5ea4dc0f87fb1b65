/*
 * Lists the attribute values of a skill and marks several of them as chosen. A value counts as
 * chosen when its detail id is among the ids given at construction, and that set of chosen ids
 * stays fixed for the adapter's life. Each cell is one text whose colour and background show the
 * state.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.PostedSkillBean;

import java.util.Arrays;
import java.util.List;

/**
 * 技能属性多选：已选的各项白字、选中底色
 */
public class MoreSelectAdapter extends BaseAdapter {
    private final Context context;
    private final List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> details;
    private final List<String> selectedIds;

    public MoreSelectAdapter(Context context, List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> details, String[] selectedIds) {
        this.context = context;
        this.details = details;
        // Wrapping the ids in a List gives getView a contains() check. A null array becomes an
        // empty list, so no value is marked.
        this.selectedIds = selectedIds != null ? Arrays.asList(selectedIds) : Arrays.<String>asList();
    }

    @Override
    public int getCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skill_attestation_more_select, parent, false);
        }
        // The item layout must have a LinearLayout root whose first child is the TextView, or
        // these casts throw.
        TextView text = (TextView) ((LinearLayout) convertView).getChildAt(0);
        text.setText(details.get(position).getAttrValName());
        // Matching uses String equality on the detail id. With ids {"3","7"}, only the rows whose
        // id is "3" or "7" turn white on the selected shape. Both branches set colour and
        // background, so a recycled cell drops its old look.
        if (selectedIds.contains(details.get(position).getTechAttrDetailId())) {
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackgroundResource(R.drawable.hot_search_select_shape);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.black));
            text.setBackgroundResource(R.drawable.hot_search_default_shape);
        }
        return convertView;
    }
}
