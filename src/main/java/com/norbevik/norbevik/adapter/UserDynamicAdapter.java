/*
 * Lays out a user's posts in a RecyclerView, each row showing the post's day, month and text.
 * Depending on the post's type code, a row also shows an image cover with a picture count, a video
 * cover, or nothing more. bindHolder reads that code to choose which of the image, count and video
 * views are visible. Clicks on the image cover or the video area go to the holder, which passes
 * the view and position to the listener it received when created.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.UserDynamicBean;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class UserDynamicAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<UserDynamicBean.ResultBeanX.ResultBean> items;
    private UserDynamicItemClickListener listener;

    public UserDynamicAdapter(Context context, List<UserDynamicBean.ResultBeanX.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // createTime is split at spaces and its date part at "-", so for a "yyyy-MM-dd HH:mm:ss"
        // value tvYear gets dd and tvMonth gets MM followed by 月. A date part with fewer than two
        // "-" throws ArrayIndexOutOfBoundsException.
        String date[] = items.get(position).getCreateTime().split(" ");//时间日期
        holder.tvYear.setText(date[0].split("-")[2]);//日
        holder.tvMonth.setText(date[0].split("-")[1] + "月");//月
        String typeID = items.get(position).getDynamicType();//类型ID
        // Every branch sets all three of rlVideo, tvAlbumCount and ivAlbum, because holders are
        // reused and would otherwise keep the previous post's visibility.
        if ("1".equals(typeID)) {
            //（图片）类型
            ApiClient.loadImage("http://images.example/" + items.get(position).getSourceUrl().split(",")[0], holder.ivAlbum, 0, 0);//封面
            // The count is the number of comma-separated URLs, so "a.jpg,b.jpg,c.jpg" shows 共3张
            // with a.jpg as the cover.
            holder.tvAlbumCount.setText("共" + items.get(position).getSourceUrl().split(",").length + "张");//图片的张数
            holder.tvAlbumCount.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.ivAlbum.setVisibility(View.VISIBLE);
        } else if ("2".equals(typeID)) {
            //（视频）类型
            ApiClient.loadImage("http://images.example/" + items.get(position).getVideoDefaultPng(), holder.ivVideo, 0, 0);//封面
            holder.rlVideo.setVisibility(View.VISIBLE);
            holder.tvAlbumCount.setVisibility(View.GONE);
            holder.ivAlbum.setVisibility(View.GONE);
        } else {
            //（纯文字）类型
            holder.rlVideo.setVisibility(View.GONE);
            holder.tvAlbumCount.setVisibility(View.GONE);
            holder.ivAlbum.setVisibility(View.GONE);
        }
        holder.tvDynamic.setText(items.get(position).getDynamicDesc());//动态描述
        // Both views report to the same holder, and the listener tells them apart by the view it
        // is given.
        holder.ivAlbum.setOnClickListener(holder);
        holder.rlVideo.setOnClickListener(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The holder receives the adapter's listener as it is right now, so later calls to
        // setItemClickListener do not reach this row.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_dynamic, parent, false), listener);
    }

    public void setItemClickListener(UserDynamicItemClickListener listener) {
        this.listener = listener;
    }

    public interface UserDynamicItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final UserDynamicItemClickListener listener;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.iv_album)
        ImageView ivAlbum;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_dynamic)
        TextView tvDynamic;
        @BindView(R.id.tv_album_count)
        TextView tvAlbumCount;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public MyViewHolder(View itemView, UserDynamicItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The listener stored at creation is called without a null check, so
            // setItemClickListener must run before the list creates its first rows.
            listener.onItemClick(view, getLayoutPosition());
        }
    }
}
