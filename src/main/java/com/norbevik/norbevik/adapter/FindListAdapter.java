/*
 * Drives a discovery feed in which position 0 is a profile header and every other position is a
 * post. getItemViewType picks a header or post holder by position alone, while onBindViewHolder
 * picks what to fill by the runtime class of the item, so the list must hold the profile bean at
 * index 0 and post beans after it. Post rows show author details, a location, and either a video
 * cover or a picture grid chosen by bindMedia. Clicks go through the holders to three listeners
 * that are read when holders are created.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.FindListBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.MyGridView;
import com.norbevik.norbevik.ui.custom.RoundImageView;
import com.norbevik.norbevik.utlis.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class FindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Holds a MineInfoBean.ResultBean at index 0 for the header and FindListBean post beans after
     * it; an item of any other class is left unbound.
     */
    private final List<Object> items;
    private OnItemClickListener2 itemClickListener;
    private OnGridItemClickListener gridItemClickListener;
    private OnHeadClickListener headClickListener;

    public FindListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    //设置视频和图片的显示
    private void bindMedia(MyViewHolder holder, FindListBean.ResultBeanX.ResultBean bean) {
        // Media is a comma-separated list in sourceUrl; a null or empty value hides both the grid
        // and the video block.
        DebugLog.logMessage(bean.getSourceUrl());
        if (!TextUtils.isEmpty(bean.getSourceUrl())) {
            // A single entry ending in .mp4, .3gp or .mov counts as a video, e.g. "a.mp4" shows a
            // cover while "a.jpg,b.mp4" goes to the grid with two entries.
            String[] ss = bean.getSourceUrl().split(",");
            //判断是否是视频
            if (ss.length == 1 && (bean.getSourceUrl().endsWith(".mp4")
                    || bean.getSourceUrl().endsWith(".3gp")
                    || bean.getSourceUrl().endsWith(".mov"))
                    ) {
                // The cover comes from videoDefaultPng, not from the video entry.
                ApiClient.loadImage("http://media.example/" + bean.getVideoDefaultPng(), holder.video, 0, 0);
                holder.grid.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
            } else {
                // Empty pieces are dropped, e.g. "a.jpg,,b.jpg" gives a grid of two pictures.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < ss.length; i++) {
                    if (!"".equals(ss[i]) && ss[i] != null) {
                        list.add(ss[i]);
                    }
                }
                // A fresh PicAdapter is made on every bind, so the grid shows only this row's
                // pictures.
                PicAdapter picAdapter = new PicAdapter(context, list);
                holder.grid.setAdapter(picAdapter);

                holder.grid.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
            }

        } else {
            holder.grid.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
        }
    }


    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.gridItemClickListener = listener;
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position decides the type: 0 makes a HeadVieHolder and every other position a
        // MyViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Both checks must pass; a header bean at a non-zero position is bound to nothing.
        if (item instanceof MineInfoBean.ResultBean && holder instanceof HeadVieHolder) {
            MineInfoBean.ResultBean bean = (MineInfoBean.ResultBean) item;
            HeadVieHolder headHolder = (HeadVieHolder) holder;

            // Without a head_url both views get default drawables; with one, the same image is
            // loaded into the icon and the background.
            if (bean.getHead_url() == null) {
                headHolder.ivIcon.setImageResource(R.mipmap.head_portrait);
                headHolder.ivBackground.setImageResource(R.mipmap.portrait_background);
            } else {
                ApiClient.loadImage("http://media.example/" + bean.getHead_url(),
                        headHolder.ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
                ApiClient.loadImage("http://media.example/" + bean.getHead_url(),
                        headHolder.ivBackground, R.mipmap.head_portrait, R.mipmap.head_portrait);
            }

            // A null nick_name falls back to member_name.
            if (bean.getNick_name() == null) {
                headHolder.tvNickname.setText(bean.getMember_name());
            } else {
                headHolder.tvNickname.setText(bean.getNick_name());
            }

            // Both views route to the holder's onClick, which hands the tapped view to the head
            // listener.
            headHolder.tvNearbyPeople.setOnClickListener(headHolder);
            headHolder.ivIcon.setOnClickListener(headHolder);

        } else if (item instanceof FindListBean.ResultBeanX.ResultBean) {
            // The cast holds only because posts sit after index 0, where onCreateViewHolder gives
            // a MyViewHolder.
            MyViewHolder holder2 = (MyViewHolder) holder;
            FindListBean.ResultBeanX.ResultBean bean = (FindListBean.ResultBeanX.ResultBean) item;

            ApiClient.loadImage("http://media.example/" + bean.getHeadUrl(),
                    holder2.avatar, R.mipmap.head_portrait, R.mipmap.head_portrait);
            holder2.nickname.setText(bean.getNickName()
            );

            // "0" or null hides the icon, "1" and "2" show theirs; any other value leaves it as the
            // recycled holder had it.
            if (bean.getSex() == null || bean.getSex().equals("0")) {
                holder2.gender.setVisibility(View.GONE);
            } else {
                if (bean.getSex().equals("1")) {
                    holder2.gender.setImageResource(R.mipmap.man);
                    holder2.gender.setVisibility(View.VISIBLE);
                } else if (bean.getSex().equals("2")) {
                    holder2.gender.setImageResource(R.mipmap.female);
                    holder2.gender.setVisibility(View.VISIBLE);
                }
            }

            // A null age hides the view; otherwise it is shown with the text as received.
            if (bean.getAge() == null) {
                holder2.age.setVisibility(View.GONE);
            } else {
                holder2.age.setText(bean.getAge());
                holder2.age.setVisibility(View.VISIBLE);
            }

            // The charm value follows a fixed label and a space.
            holder2.charm.setText("魅力值 " + bean.getCharm());
            holder2.time.setText(bean.getCreateTime());
            holder2.dynamic.setText(bean.getDynamicDesc());

            // An empty address clears the site text.
            if (bean.getMemberAddr() == null || "".equals(bean.getMemberAddr())) {
                holder2.site.setText("");
            } else {
                // Joins the first two comma-separated parts, e.g. "A,B,C" shows "AB"; an address
                // with no comma is shown as it is.
                String[] addr = bean.getMemberAddr().split(",");
                holder2.site.setText(addr.length > 1 ? addr[0] + addr[1] : bean.getMemberAddr());
            }

            // bindMedia sets the visibility of both the grid and the video block on every path.
            bindMedia(holder2, bean);

            // The order button, video block and avatar all share the holder's onClick, so the item
            // listener tells them apart by the view it receives together with the row position.
            holder2.downOrder.setOnClickListener(holder2);
            holder2.distance.setText("1.1km");  //距离暂为固定值

            holder2.videoLayout.setOnClickListener(holder2);
            holder2.avatar.setOnClickListener(holder2);
            // Grid taps report both the post row and the tapped picture's index.
            holder2.grid.setOnItemClickListener(holder2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Listeners are read at this point, so the setters must be called before the list is first
        // laid out; holders keep the listeners that existed when they were created.
        return viewType == 0 ? new HeadVieHolder(LayoutInflater.from(context).inflate(R.layout.item_find_head, parent, false), headClickListener)
                : new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_list, parent, false), itemClickListener, gridItemClickListener);
    }


    public static class HeadVieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnHeadClickListener headListener;
        @BindView(R.id.iv_background)
        ImageView ivBackground;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_nearby_people)
        TextView tvNearbyPeople;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public HeadVieHolder(View itemView, OnHeadClickListener headListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.headListener = headListener;
        }

        @Override
        public void onClick(View view) {
            // Receives whichever of the two views wired in onBindViewHolder was tapped.
            headListener.onHeadClick(view);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

        private final OnItemClickListener2 itemListener;
        private final OnGridItemClickListener gridListener;
        private RoundImageView avatar;
        private ImageView gender;
        private TextView nickname;
        private TextView age;
        private TextView charm;
        private TextView time;
        private ImageView video;
        private RelativeLayout videoLayout;
        private MyGridView grid;
        private ImageView downOrder;
        private TextView distance;
        private TextView dynamic;
        private TextView site;

        public MyViewHolder(View itemView, OnItemClickListener2 itemListener, OnGridItemClickListener gridListener) {
            super(itemView);

            this.itemListener = itemListener;
            this.gridListener = gridListener;

            avatar = (RoundImageView) itemView.findViewById(R.id.iv_icon);
            gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            age = (TextView) itemView.findViewById(R.id.tv_age);
            charm = (TextView) itemView.findViewById(R.id.tv_charm);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            video = (ImageView) itemView.findViewById(R.id.iv_video);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            grid = (MyGridView) itemView.findViewById(R.id.gridView);
            downOrder = (ImageView) itemView.findViewById(R.id.iv_down_order);
            site = (TextView) itemView.findViewById(R.id.tv_site);
            distance = (TextView) itemView.findViewById(R.id.tv_distance);
            dynamic = (TextView) itemView.findViewById(R.id.tv_dynamic);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the row in the current layout, counting the header at 0, so
            // post rows start at 1.
            itemListener.onItemClick2(view, getLayoutPosition());

        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Argument order is row position first, then the picture index within that row's grid.
            gridListener.onGridItemClick(adapterView, view, getLayoutPosition(), position, id);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick2(View view, int position);
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(AdapterView<?> adapterView, View view, int adapterPosition, int gridItemPosition, long id);
    }

    public interface OnHeadClickListener {
        void onHeadClick(View view);
    }
}
