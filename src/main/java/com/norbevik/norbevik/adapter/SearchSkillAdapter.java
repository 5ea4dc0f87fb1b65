/*
 * Fills each row of a RecyclerView list of skill search results from a list of result beans. A row
 * shows an avatar, a cover, the nickname, a gender icon, the age, the skill name, the price and
 * unit, a description, an address and a distance. onCreateViewHolder inflates a row and wraps it
 * in a MyViewHolder, and onBindViewHolder copies one bean into it. The holder itself takes clicks
 * on the order button, avatar and cover, and hands the clicked view and the row's current position
 * to the listener it was given when created.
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
import com.norbevik.norbevik.bean.SearchSkillBean;
import com.norbevik.norbevik.ui.custom.RoundImageView;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class SearchSkillAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, not copied, so whoever changes this list must notify the adapter before
     * the rows reflect it.
     */
    private final List<SearchSkillBean.ResultBeanX.ResultBean> items;
    /**
     * Each MyViewHolder keeps the value this field had when the holder was created, so
     * setItemClickListener must run before the list first creates its rows.
     */
    private SearchSkillItemClickListener listener;

    public SearchSkillAdapter(Context context, List<SearchSkillBean.ResultBeanX.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every row through createHolder, which
        // always returns a MyViewHolder.
        bindHolder((MyViewHolder) holder, position);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // Avatar and cover use the same head_portrait resource for both fallback arguments. The
        // cover uses only the first entry of the comma-separated techPictures value, so
        // "x.jpg,y.jpg" loads x.jpg.
        ApiClient.loadImage("http://images.example/" + items.get(position).getHeadUrl(), holder.avatarView, R.mipmap.head_portrait, R.mipmap.head_portrait);//头像
        ApiClient.loadImage("http://images.example/" + (items.get(position).getTechPictures().split(","))[0], holder.albumView, R.mipmap.head_portrait, R.mipmap.head_portrait);//封面
        holder.nicknameView.setText(items.get(position).getNickName());//昵称

        // Sex code "1" shows the male icon and "2" the female icon. Any other value hides the
        // icon, including null, because equals is called on the literal. Every branch sets
        // visibility because a reused holder may still show the previous row's state.
        if ("1".equals(items.get(position).getSex())) {
            holder.genderView.setImageResource(R.mipmap.man);
            holder.genderView.setVisibility(View.VISIBLE);
        } else if ("2".equals(items.get(position).getSex())) {
            holder.genderView.setImageResource(R.mipmap.female);
            holder.genderView.setVisibility(View.VISIBLE);
        } else {
            holder.genderView.setVisibility(View.GONE);
        }

        // A null or empty age hides the label instead of showing it blank.
        if (items.get(position).getAge() == null || "".equals(items.get(position).getAge())) {
            holder.ageView.setVisibility(View.GONE);
        } else {
            holder.ageView.setText(items.get(position).getAge());//年龄
            holder.ageView.setVisibility(View.VISIBLE);
        }

        holder.typeView.setText(items.get(position).getTechName());//技能名称
        holder.moneyView.setText(items.get(position).getTechPrice());//约价格
        holder.unitView.setText(items.get(position).getAttrPriceUnit());//单位
        holder.describeView.setText(items.get(position).getTechIntroduce());//说明

        if (items.get(position).getMemberAddr() == null || "".equals(items.get(position).getMemberAddr())) {
            holder.siteView.setVisibility(View.GONE);
        } else {
            // The address is shown as its first two comma-separated fields joined with no
            // separator, so "A,B,C" displays as "AB". With no comma, the whole string is shown.
            String[] addr = items.get(position).getMemberAddr().split(",", -1);
            holder.siteView.setText(addr.length > 1 ? addr[0] + addr[1] : addr[0]);//位置
            holder.siteView.setVisibility(View.VISIBLE);
        }

        // Converts to kilometres cut (not rounded) to one decimal, so 1500 gives "1.5" and 12500
        // gives "12.5". A value under 100 gives "0.0".
        String distance = String.valueOf(items.get(position).getNum() / 100 / 10f);
        holder.distanceView.setText(distance + "km");//距离

        // The holder is the listener and looks up its position only when clicked, so setting the
        // same listener on every bind needs no per-position state.
        holder.orderButton.setOnClickListener(holder);
        holder.avatarView.setOnClickListener(holder);
        holder.albumView.setOnClickListener(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_skill, parent, false), listener);
    }

    public void setItemClickListener(SearchSkillItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The clicked view is passed along so the caller can tell the order button, avatar and cover
     * apart by id.
     */
    public interface SearchSkillItemClickListener {
        void onItemClick4(View view, int position);
    }

    /**
     * Every row view is found once here, so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SearchSkillItemClickListener listener;
        private RoundImageView avatarView;
        private TextView nicknameView;
        private ImageView genderView;
        private TextView ageView;
        private TextView rankView;
        private TextView typeView;
        private ImageView albumView;
        private TextView moneyView;
        private TextView unitView;
        private TextView describeView;
        private TextView siteView;
        private TextView distanceView;
        private TextView orderButton;

        public MyViewHolder(View itemView, SearchSkillItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            avatarView = (RoundImageView) itemView.findViewById(R.id.iv_icon);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
            ageView = (TextView) itemView.findViewById(R.id.tv_age);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank);
            albumView = (ImageView) itemView.findViewById(R.id.iv_album);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            unitView = (TextView) itemView.findViewById(R.id.tv_unit);
            describeView = (TextView) itemView.findViewById(R.id.tv_describe);
            orderButton = (TextView) itemView.findViewById(R.id.tv_down_order);
            siteView = (TextView) itemView.findViewById(R.id.tv_site);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position as currently laid out, so the reported
            // index follows items that moved without a rebind.
            listener.onItemClick4(view, getLayoutPosition());
        }
    }
}
