/*
 * Shows each hot-search result's skill name as a text tag, one tag per list entry, using a holder
 * cached on each inflated view's tag. The list is held by reference, is read on every call and
 * must not be null.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.HotSearchBean;

import java.util.List;

/**
 * 显示技能名称标签
 */

public class SearchTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotSearchBean.ResultBean> items;

    public SearchTagAdapter(Context context, List<HotSearchBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // There is no null check here, unlike the skill grid adapters.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TagHolder tagHolder;
        if (convertView == null) {
            tagHolder = new TagHolder();
            // Inflated with a null parent, so the item root's layout parameters are not resolved
            // against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skill_attestation_more_select, null);
            tagHolder.label = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(tagHolder);
        } else {
            tagHolder = (TagHolder) convertView.getTag();
        }
        // Only the label text changes from one bind to the next.
        tagHolder.label.setText(items.get(position).getTechName());
        return convertView;
    }

    public static class TagHolder {
        private TextView label;
    }
}
