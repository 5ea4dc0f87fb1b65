/*
 * Shows blocked users as recycler rows with avatar, nickname and a gender icon, plus a relieve
 * button per row. The constructor takes the hosting activity and the list. A tap on the button
 * goes to the row holder, which passes the row's layout position to the listener set on this
 * adapter.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class BlacklistAdapter extends RecyclerView.Adapter {

    private final Context context;
    private OnRelieveListener listener;
    private final List<BlacklistBean.ResultBean> blacklist;
    private final BaseActivity activity;

    /**
     * One BaseActivity serves both as the inflation context and as the stored activity.
     */
    public BlacklistAdapter(BaseActivity context, List<BlacklistBean.ResultBean> blacklist) {
        this.context = context;
        this.blacklist = blacklist;
        this.activity = context;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The listener is captured when the holder is created, so it must be set before rows are
        // first laid out.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false), listener);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // The avatar address is the fixed media host prefix followed by the user's head_url.
        ApiClient.loadImage("http://media.example/" + blacklist.get(position).getHead_url(), holder.headPortrait, 0, 0);

        holder.nickname.setText(blacklist.get(position).getNick_name());

        // Sex "1" shows the male icon, "2" the female icon, and any other value hides the gender
        // view.
        String sex = blacklist.get(position).getSex();
        if (sex.equals("1")) {
            holder.gender.setImageResource(R.mipmap.man);
        } else if (sex.equals("2")) {
            holder.gender.setImageResource(R.mipmap.female);
        } else {
            holder.gender.setVisibility(View.GONE);
        }

        // The holder itself handles the click and adds the row position.
        holder.relieveButton.setOnClickListener(holder);
    }

    public void setOnRelieveListener(OnRelieveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return blacklist == null ? 0 : blacklist.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnRelieveListener listener;
        private ImageView headPortrait;
        private ImageView gender;
        private TextView nickname;
        private TextView age;
        private TextView relieveButton;

        public MyViewHolder(View itemView, OnRelieveListener listener) {
            super(itemView);
            headPortrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            age = (TextView) itemView.findViewById(R.id.tv_age);
            relieveButton = (TextView) itemView.findViewById(R.id.tv_relieve);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row as currently laid out, which the listener can use to
            // index the blacklist.
            listener.onRelieve(view, getLayoutPosition());
        }
    }

    public interface OnRelieveListener {
        void onRelieve(View view, int position);
    }
}
