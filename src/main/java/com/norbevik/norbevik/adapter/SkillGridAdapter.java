/*
 * Grid of skill names. A cell is drawn as selected (white text on the selected shape) when its
 * skill id appears in selectedIds, and as unselected otherwise. Both lists are held by reference,
 * so the caller can change the selection list and refresh the grid to restyle the cells.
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

public class SkillGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<AllSkillBean.ResultBean.TechChildListBean> techs;
    /**
     * Ids are compared against getTechId with List.contains, which uses equals; this list may be
     * null.
     */
    private final List<String> selectedIds;

    public SkillGridAdapter(Context context, List<AllSkillBean.ResultBean.TechChildListBean> techs, List<String> selectedIds) {
        this.context = context;
        this.techs = techs;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        // A null skill list yields an empty grid.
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
        GridHolder gridHolder;
        if (convertView == null) {
            gridHolder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_posted_skill_grid, parent, false);
            gridHolder.nameView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        gridHolder.nameView.setText(techs.get(position).getTechName());
        // When selectedIds is null, the colour and background are not touched, so a cell keeps
        // whatever style it already had.
        if (selectedIds != null) {

            // contains is a linear search, so each bind costs time in proportion to the number of
            // selected ids; with selectedIds ["3","7"], the cell for tech id "7" is styled as
            // selected.
            if (selectedIds.contains(techs.get(position).getTechId())) {
                gridHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                gridHolder.nameView.setBackgroundResource(R.drawable.gift_evaluate_select_shape);
            } else {
                gridHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
                gridHolder.nameView.setBackgroundResource(R.drawable.gift_evaluate_default_shape);
            }
        }
        return convertView;
    }

    private class GridHolder {
        TextView nameView;
    }
}
