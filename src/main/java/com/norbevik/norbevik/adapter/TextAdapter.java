/*
 * Lists the skill names of hot-search results as plain text rows, one per entry, with each row's
 * text view cached in a holder on its tag. It has the same structure as the tag adapter but
 * inflates a different item layout.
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
 * 显示技能名称文本
 */

public class TextAdapter extends BaseAdapter {

    private final List<HotSearchBean.ResultBean> items;
    private final Context context;

    public TextAdapter(Context context, List<HotSearchBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // There is no null check; the list must be set.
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
        TextHolder textHolder;
        if (convertView == null) {
            textHolder = new TextHolder();
            // A null parent means the item root's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
            textHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        textHolder.textView.setText(items.get(position).getTechName());
        return convertView;
    }

    public static class TextHolder {
        private TextView textView;
    }
}
