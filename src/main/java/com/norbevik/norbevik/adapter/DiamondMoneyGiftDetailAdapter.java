/*
 * Fills account-detail rows for one of three ledgers chosen by the type string given at
 * construction: "gift", "money" or "diamond". For each of these, a bind shows the signed amount
 * and the first field of the creation time, then hides the details strip that the holder
 * constructor made visible. The gift and diamond ledgers map payType codes "1" and "2" to fixed
 * labels and colours, while the money ledger shows payType as given.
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
import com.norbevik.norbevik.bean.DetailBean;

import java.util.List;

public class DiamondMoneyGiftDetailAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<DetailBean.ResultBeanX.ResultBean> details;
    /**
     * Compared with equals in bindHolder; any other value leaves each row exactly as it was
     * inflated or last bound.
     */
    private final String type;

    public DiamondMoneyGiftDetailAdapter(Context context, List<DetailBean.ResultBeanX.ResultBean> details, String type) {
        this.context = context;
        this.details = details;
        this.type = type;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_earnings, parent, false));
    }

    public void bindHolder(MyViewHolder holder, int position) {
        if (type.equals("gift")) {
            String payType = details.get(position).getPayType();
            // Codes other than "1" and "2" leave the label text and colour from the holder's
            // previous use.
            if ("1".equals(payType)) {
                // Code "1" shows "收益" in red; code "2" below shows "提现" in blue.
                holder.typeText.setText("收益");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.red));
            } else if ("2".equals(payType)) {
                holder.typeText.setText("提现");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.blue));
            }

            // The amount string is shown as sent; it turns red when it contains a plus sign and
            // blue otherwise, e.g. "+30" is red and "-30" blue.
            holder.earningsText.setText(details.get(position).getOrderSum());
            holder.earningsText.setTextColor(
                    details.get(position).getOrderSum().contains("+") ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.blue)
            );

            // Keeps the text before the first space, so a timestamp with a time part shows only
            // its first field; a value without spaces is shown whole.
            holder.timeText.setText(details.get(position).getCreateTime().split(" ")[0]);
            // INVISIBLE hides the strip but keeps its space in the row layout.
            holder.detailsLayout.setVisibility(View.INVISIBLE);

        } else if (type.equals("money")){
            // This ledger shows the raw payType text rather than mapping a code.
            holder.typeText.setText(details.get(position).getPayType());

            holder.earningsText.setText(details.get(position).getOrderSum());
            holder.earningsText.setTextColor(
                    details.get(position).getOrderSum().contains("+") ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.blue)
            );

            holder.timeText.setText(details.get(position).getCreateTime().split(" ")[0]);
            holder.detailsLayout.setVisibility(View.INVISIBLE);

        } else if (type.equals("diamond")){
            String payType = details.get(position).getPayType();
            if ("1".equals(payType)) {
                // Code "1" shows "充值" in red, code "2" "打赏" in blue.
                holder.typeText.setText("充值");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.red));
            } else if ("2".equals(payType)) {
                holder.typeText.setText("打赏");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.blue));
            }

            holder.earningsText.setText(details.get(position).getOrderSum());
            holder.earningsText.setTextColor(
                    details.get(position).getOrderSum().contains("+") ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.blue)
            );

            holder.timeText.setText(details.get(position).getCreateTime().split(" ")[0]);
            holder.detailsLayout.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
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

        private TextView typeText;
        private TextView earningsText;
        private TextView contributorText;
        private TextView giftCountText;
        private TextView giftTypeText;
        private TextView timeText;
        private LinearLayout detailsLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            earningsText = (TextView) itemView.findViewById(R.id.tv_gift_earnings);
            contributorText = (TextView) itemView.findViewById(R.id.tv_contributor);
            giftCountText = (TextView) itemView.findViewById(R.id.tv_gift_count);
            giftTypeText = (TextView) itemView.findViewById(R.id.tv_gift_type);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_gift_details);
            // Made visible for every new holder; each bind of a known type hides it again.
            itemView.findViewById(R.id.ll_gift_details).setVisibility(View.VISIBLE);
        }
    }
}
