/*
 * Lists nearby people in a RecyclerView, one row per person with avatar, nickname, gender icon,
 * age and distance. ButterKnife injects the row views into the holder when it is created, and
 * binding only fills them from the person at that position. A click anywhere on a row goes through
 * the holder to one listener, along with the row's layout position.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.NearbyPeopleBean;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class NearbyPeopleAdapter extends RecyclerView.Adapter {

    private final List<NearbyPeopleBean.ResultBeanX.ResultBean> people;
    private final Context context;
    /**
     * Each holder captures this listener when it is created, so it must be set before the list
     * creates its rows.
     */
    private NearbyItemClickListener itemClickListener;

    public NearbyPeopleAdapter(Context context, List<NearbyPeopleBean.ResultBeanX.ResultBean> people) {
        this.context = context;
        this.people = people;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_nearby_people, parent, false), itemClickListener);
        return holder;
    }

    public void bindHolder(MyViewHolder holder, int position) {
        ApiClient.loadImage("http://img.example/" + people.get(position).getHeadUrl(),
                holder.ivHeadPortrait, R.mipmap.head_portrait, R.mipmap.head_portrait);
        holder.tvNickname.setText(people.get(position).getNickName());
        // Sex "1" and "2" pick the two gender icons, and any other value, including null, hides
        // the icon. Visibility is set in every branch because rows are recycled.
        if ("1".equals(people.get(position).getSex())) {
            holder.ivGender.setImageResource(R.mipmap.man);
            holder.ivGender.setVisibility(View.VISIBLE);
        } else if ("2".equals(people.get(position).getSex())) {
            holder.ivGender.setImageResource(R.mipmap.female);
            holder.ivGender.setVisibility(View.VISIBLE);
        } else {
            holder.ivGender.setVisibility(View.GONE);
        }
        // Appending an empty string turns the age value into its text form.
        holder.tvAge.setText(people.get(position).getAge() + "");
        // Metres cut (not rounded) to one decimal of a km, e.g. 2345 gives 2.3 and 12500 gives 12.5.
        float distance = people.get(position).getNum() / 100 / 10f;
        holder.tvLocation.setText(distance + "km");
        holder.rootView.setOnClickListener(holder);
    }

    public void setItemClickListener(NearbyItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return people == null ? 0 : people.size();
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
        /**
         * The whole row view, kept so that binding can attach the click listener to it.
         */
        private View rootView;
        private NearbyItemClickListener listener;
        @BindView(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        public MyViewHolder(View itemView, NearbyItemClickListener listener) {
            super(itemView);
            // Fills the @BindView fields before anything else, so they are set before the first
            // bind reads them.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, getLayoutPosition());
        }
    }

    public interface NearbyItemClickListener {
        void onItemClick(View view, int position);
    }
}
