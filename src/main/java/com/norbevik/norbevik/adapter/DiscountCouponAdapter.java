package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevik.norbevik.R;

import java.util.List;

/**
 * The coupon rows are sized by the list but bindHolder fills nothing, so each row shows the layout
 * as inflated.
 */
public class DiscountCouponAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<String> coupons;

    public DiscountCouponAdapter(Context context, List<String> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, parent, false));
    }

    public void bindHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusIcon;
        private TextView typeText;
        private TextView usableLeftText;
        private TextView pastdueTimeText;
        private TextView moneyText;
        private TextView usableRightText;

        /**
         * Views are looked up once per holder; bindHolder does not use them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_discount_coupon_status);
            typeText = (TextView) itemView.findViewById(R.id.tv_discount_coupon_type);
            usableLeftText = (TextView) itemView.findViewById(R.id.tv_usable_type_left);
            pastdueTimeText = (TextView) itemView.findViewById(R.id.tv_pastdue_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            usableRightText = (TextView) itemView.findViewById(R.id.tv_usable_type_right);
        }
    }
}
