/*
 * Feeds a grid of gifts. Each position maps straight to the same index in the gift list, and each
 * cell is filled from that gift's name and diamond price.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.GiftListBean;

import java.util.List;

/**
 * 礼物列表适配器: one cell per gift, its name over its price in diamonds. The cell root is a
 * LinearLayout, which the callers highlight on a tap. A null list gives an empty grid.
 */
public class GiftListAdapter extends BaseAdapter {

    private final Context context;
    private final List<GiftListBean.ResultBean> gifts;

    public GiftListAdapter(Context context, List<GiftListBean.ResultBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes and stay stable only
        // between reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is. Both texts are overwritten on every call, so a cell
        // never keeps an earlier gift's values. The int price is joined to a suffix, so a price of
        // 52 shows as 52 followed by the diamond character.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gifts.get(position).getGiftName());
        ((TextView) convertView.findViewById(R.id.tv_gift_diamond)).setText(gifts.get(position).getDiamond() + "钻");
        return convertView;
    }
}
