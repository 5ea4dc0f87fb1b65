/*
 * Lists a skill's attribute values and marks at most one: the value whose detail id equals the
 * given id. It reuses the multi-select cell layout but with its own pair of background shapes.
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

import java.util.List;

/**
 * 技能属性单选：选中的一项白字、选中底色
 */
public class OneSelectAdapter extends BaseAdapter {
    private final Context context;
    private final List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> details;
    /**
     * May be null. equals(null) is false, so in that case no row is marked.
     */
    private final String selectedId;

    public OneSelectAdapter(Context context, List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> details, String selectedId) {
        this.context = context;
        this.details = details;
        this.selectedId = selectedId;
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
        // Uses the same layout as the multi-select list: a LinearLayout root with the TextView as
        // its first child.
        TextView text = (TextView) ((LinearLayout) convertView).getChildAt(0);
        text.setText(details.get(position).getAttrValName());
        // equals is called on the row's id, so every row needs a non-null detail id. With
        // selectedId "5", only the row whose id is "5" turns white. Each branch resets both colour
        // and background for recycled cells.
        if (details.get(position).getTechAttrDetailId().equals(selectedId)) {
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackgroundResource(R.drawable.mine_account_select_shape);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.black));
            text.setBackgroundResource(R.drawable.mine_account_default_shape);
        }
        return convertView;
    }
}
