/*
 * List adapter that shows one centred bank name per row. Each row is a text view as wide as the
 * list and 100 pixels high. A null list gives an empty list rather than failing, but getView still
 * reads the list by position.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.BankNameBean;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private final List<BankNameBean.ResultBean.ListBean> banks;
    private final Context context;

    public BankAdapter(Context context, List<BankNameBean.ResultBean.ListBean> banks) {
        this.context = context;
        this.banks = banks;
    }
    @Override
    public int getCount() {
        return banks != null ? banks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bank entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.test_list_item, parent, false);

            textView = (TextView) convertView.findViewById(R.id.textview);

        }else{
            // getView returns the TextView itself rather than the inflated root, so a recycled
            // convertView is that TextView and is cast directly instead of searched.
            textView = (TextView) convertView;
        }
        // The layout params are rebuilt on every bind from the parent's current width; the height
        // of 100 is in pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(parent.getWidth(), 100);
        textView.setLayoutParams(layoutParams);
        textView.setText(banks.get(position).getName());
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return textView;
    }
}
