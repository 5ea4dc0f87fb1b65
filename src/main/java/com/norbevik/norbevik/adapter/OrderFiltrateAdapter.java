/*
 * Lists a fixed array of strings, one TextView row per element, and reports which row was tapped.
 * createHolder inflates item_textview2. bindItemView writes the string and makes the holder the
 * TextView's click handler. The holder then calls the adapter's current listener with the layout
 * position.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevik.norbevik.R;

/**
 * 订单筛选适配器
 */

public class OrderFiltrateAdapter extends RecyclerView.Adapter {
    /**
     * The array length is the row count, and a null array throws in getItemCount.
     */
    private final String[] items;
    private final Context context;
    private OrderFiltrateAdapter.ItemClickListener listener;

    public OrderFiltrateAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holders read the adapter's current listener when a row is clicked.
     */
    public OrderFiltrateAdapter.MyViewHolder createHolder(ViewGroup parent, int viewType) {
        OrderFiltrateAdapter.MyViewHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.item_textview2, parent, false);
        holder = new OrderFiltrateAdapter.MyViewHolder(view, listener);
        return holder;
    }

    public void bindItemView(OrderFiltrateAdapter.MyViewHolder holder, int position) {
        holder.textView.setText(items[position]);
        // The click handler is set on the TextView rather than on the whole row, so only taps
        // within that view are reported.
        holder.textView.setOnClickListener(holder);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((OrderFiltrateAdapter.MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface ItemClickListener {
        /**
         * position is the layout position at tap time and indexes the items array.
         */
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderFiltrateAdapter.ItemClickListener listener;
        private TextView textView;

        public MyViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // No null check here. Tapping a row before setItemClickListener
            // has been called throws NullPointerException.
            OrderFiltrateAdapter.this.listener.onItemClick(view, getLayoutPosition());
        }
    }
}
