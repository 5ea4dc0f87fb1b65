/*
 * Shows news entries in a RecyclerView as rows with a date, title and content. Short clicks go to
 * a listener captured when each holder is created. Long clicks instead look up the adapter's
 * current long-click listener at the moment of the click. Rows of type 2 take long clicks only and
 * hide the examine text, while other types take both kinds of click.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.NewsListBean;

import java.util.List;

public class NewsInfoAdapter extends RecyclerView.Adapter {
    private final List<NewsListBean.ResultBeanX.ResultBean> news;
    private final Context context;
    /**
     * Holders receive this listener when they are created, so it must be set before the rows are
     * created.
     */
    private NewsItemClickListener itemClickListener;
    /**
     * Read only when a long click happens, so it can be set or replaced at any time, as long as
     * that is before the first long click.
     */
    private NewsItemLongClickListener itemLongClickListener;

    public NewsInfoAdapter(Context context, List<NewsListBean.ResultBeanX.ResultBean> news) {
        this.context = context;
        this.news = news;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_news_info, parent, false), itemClickListener);
        return holder;
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // Shows only the text before the first space of the read time; a value without a space is
        // shown whole.
        holder.timeText.setText(news.get(position).getRead_time().split(" ")[0]);
        holder.titleText.setText(news.get(position).getTitle());
        holder.contentText.setText(news.get(position).getContent());
        // Long clicks are enabled on every row, whatever its type.
        holder.contentLayout.setOnLongClickListener(holder);
        // Type 2 clears any click listener a recycled holder kept from an earlier row of
        // another type.
        if (news.get(position).getType() == 2) {
            holder.contentLayout.setOnClickListener(null);
            holder.examineText.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setOnClickListener(holder);
            holder.examineText.setVisibility(View.VISIBLE);
        }
    }

    public void setItemClickListener(NewsItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(NewsItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * An inner class rather than a static one, so it can reach the adapter's long-click listener
     * field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final NewsItemClickListener listener;
        private TextView timeText;
        private LinearLayout contentLayout;
        private TextView titleText;
        private TextView contentText;
        private TextView examineText;

        public MyViewHolder(View itemView, NewsItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_content);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            examineText = (TextView) itemView.findViewById(R.id.tv_examine);
        }


        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            // Returning true consumes the long click, so no short click fires after it.
            return true;
        }
    }

    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface NewsItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
