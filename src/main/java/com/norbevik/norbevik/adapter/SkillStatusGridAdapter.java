/*
 * Grid of skill names styled from each entry's own status fields rather than from a separate
 * selection list. A cell gets the default style when its release status is "0", or when its member
 * status is "4". Every other combination gets the selected style.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.AllSkillBean;

import java.util.List;

/**
 * 显示技能网格
 */

public class SkillStatusGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<AllSkillBean.ResultBean.TechChildListBean> techs;


    public SkillStatusGridAdapter(Context context, List<AllSkillBean.ResultBean.TechChildListBean> techs) {
        this.context = context;
        this.techs = techs;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
        return techs != null ? techs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StatusHolder statusHolder;
        if (convertView == null) {
            statusHolder = new StatusHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_posted_skill_grid, parent, false);
            statusHolder.nameView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(statusHolder);
        } else {
            statusHolder = (StatusHolder) convertView.getTag();
        }
        statusHolder.nameView.setText(techs.get(position).getTechName());
        // The comparison is written as "0".equals, so a null release status falls through to the
        // member-status check instead of throwing.
        if("0".equals(techs.get(position).getTechReleaseStatus())) {
            statusHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            statusHolder.nameView.setBackgroundResource(R.drawable.gift_evaluate_default_shape);
        }else {

            // Reached only when the release status is not "0"; release "1" with member status "4"
            // gets the default style, while release "1" with member status "2" or null gets the
            // selected style.
            if("4".equals(techs.get(position).getMemberTechStatus())) {
                statusHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
                statusHolder.nameView.setBackgroundResource(R.drawable.gift_evaluate_default_shape);
            }else {
                statusHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                statusHolder.nameView.setBackgroundResource(R.drawable.gift_evaluate_select_shape);
            }

        }
        return convertView;
    }

    /**
     * Caches the single text view of an inflated cell.
     */
    public static class StatusHolder {
        TextView nameView;
    }
}
