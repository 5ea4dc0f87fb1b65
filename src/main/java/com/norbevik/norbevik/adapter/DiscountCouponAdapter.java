/*
 * Binds coupon JSON objects to recycler rows by reading fixed string keys from each object. The
 * holder caches its six views, and bindHolder fills all of them on every bind.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;

import java.util.List;

/**
 * One row per coupon of the server's list: kind, scope, condition, expiry and sum; the status mark
 * shows on a coupon that can no longer be used.
 */
public class DiscountCouponAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Each element is a fastjson object read by key; a missing key yields null from getString.
     */
    private final List<JSONObject> coupons;

    public DiscountCouponAdapter(Context context, List<JSONObject> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, parent, false));
    }

    public void bindHolder(MyViewHolder holder, int position) {
        JSONObject coupon = coupons.get(position);
        // Missing keys give null, which TextView shows as empty text.
        holder.typeText.setText(coupon.getString("couponName"));
        holder.usableLeftText.setText(coupon.getString("useScope"));
        holder.usableRightText.setText(coupon.getString("useCondition"));
        holder.pastdueTimeText.setText(coupon.getString("endTime"));
        // The sum is prefixed with the yuan sign, e.g. a couponSum of "20" shows "￥20".
        holder.moneyText.setText("￥" + coupon.getString("couponSum"));
        // Status "0" hides the mark; any other value, including a missing status whose getString
        // is null, shows it. Since both branches set visibility, a recycled row does not keep the
        // old state.
        holder.statusIcon.setVisibility("0".equals(coupon.getString("couponStatus")) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type, so viewType is not consulted.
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
         * Views are looked up once per holder and filled by bindHolder.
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
