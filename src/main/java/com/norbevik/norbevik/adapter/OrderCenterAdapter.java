/*
 * Shows a list of order records in a RecyclerView, one row per element of the list given to the
 * constructor. The RecyclerView calls onCreateViewHolder, which inflates item_order_center and
 * builds a MyViewHolder holding the row's views plus whatever click listener is set at that
 * moment. It then calls onBindViewHolder, which fills those views from the order at that position.
 * The order's status string selects the status icon, the status text colour and whether the star
 * rating row is shown. Row taps go from the holder to the ItemClickListener as the clicked view
 * and its layout position.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.OrderCenterBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.view.OrderCenterActivity2;

import java.util.List;

/**
 * 订单中心适配器
 */

public class OrderCenterAdapter extends RecyclerView.Adapter {
  private final OrderCenterActivity2 activity;
  /**
   * Kept by reference and read on every bind. A null list gives zero rows rather than an error.
   */
  private final List<OrderCenterBean.ResultBeanX.ResultBean> orders;
  /**
   * Handed to each holder when it is created, not looked up at tap time. It stays null until
   * setItemClickListener is called.
   */
  private ItemClickListener itemClickListener;
  private boolean enabled;
  /**
   * The same object as the activity passed in, held as a Context for inflating rows and resolving
   * colour resources.
   */
  private Context context;

  /**
   * The activity must also be a Context, since it is cast to one and then used for inflation and
   * resources.
   */
  public OrderCenterAdapter(OrderCenterActivity2 context, List<OrderCenterBean.ResultBeanX.ResultBean> orders, boolean enabled) {
    this.context = (Context) context;
    this.activity = context;
    this.orders = orders;
    this.enabled = enabled;
  }

  /**
   * Every row uses the same layout, so viewType is ignored. The listener captured here is whatever
   * setItemClickListener last stored; holders made before that call keep null, and their taps are
   * dropped.
   */
  public MyViewHolder createHolder(ViewGroup parent, int viewType) {
    MyViewHolder holder;
    // attachToRoot is false because the RecyclerView attaches the row itself. The parent is passed
    // only so the layout's own parameters are applied.
    View view = LayoutInflater.from(context).inflate(R.layout.item_order_center, parent, false);
    holder = new MyViewHolder(view, itemClickListener);
    return holder;
  }

  /**
   * Holders are recycled, so every branch has to set each view it can change. A status matching no
   * other branch clears the status icon, shows the status text in black and hides the rating row.
   */
  public void bindItemView(MyViewHolder holder, int position) {
    // The head image URL is a fixed base address followed by the order's head_url. The same
    // head_portrait resource is passed for both of the last two arguments.
    ApiClient.loadImage("http://pxl.4931.com/" + orders.get(position).getHead_url(), holder.iconView, R.mipmap.head_portrait, R.mipmap.head_portrait);
    // Pay status and sum are joined by a colon and followed by 元, so a status of "A" with a sum of
    // "30" shows "A:30元".
    holder.moneyView.setText(orders.get(position).getOrder_pay_status() + ":" + orders.get(position).getOrder_sum() + "元");

    // order_status is compared with equals, so it must not be null; a null status throws
    // NullPointerException before any branch runs. Matching is exact, so "02" or " 2" falls
    // through to the last branch.
    String order_status = orders.get(position).getOrder_status();
    // Status "2" uses the same tuikuan icon and green2 colour as status "7". The text shown is
    // always the order's own status name, so only the icon and the colour depend on this string.
    if (order_status.equals("2")) {
      holder.statusIcon.setImageResource(R.mipmap.tuikuan);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.green2));
      // Every branch shows the update time here, whatever the status.
      holder.timeView.setText(orders.get(position).getUpdate_time());
      // Only status "12" ends with the rating row visible. Each other branch must hide it, because
      // a recycled holder may still show it from a status "12" order.
      holder.gradedLayout.setVisibility(View.GONE);

      // TextUtils.isEmpty treats both null and "" as empty, so a missing reminder hides the row
      // rather than showing blank text.
      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      // The next-change text has its own row, shown or hidden independently of the reminder above.
      // A row can therefore show either hint, both or neither.
      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }

    } else if (order_status.equals("3")) {//已取消
      // Statuses "3" and "10" both use the yiquxiao icon with gray4.
      holder.statusIcon.setImageResource(R.mipmap.yiquxiao);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.gray4));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("4")) {//待确认
      // Statuses "4" and "9" share the daiqueren icon and the red colour.
      holder.statusIcon.setImageResource(R.mipmap.daiqueren);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("5")) {//已过期
      // Status "5" shares gray4 with statuses "3" and "10" but has its own guoqi icon.
      holder.statusIcon.setImageResource(R.mipmap.guoqi);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.gray4));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("6")) {//进行中
      // Status "6" is the only one drawn in orange4.
      holder.statusIcon.setImageResource(R.mipmap.jinxingzhong);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.orange4));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("7")) {
      // The next-change row is set and shown here, but the emptiness check below runs afterwards
      // and decides its final text and visibility.
      holder.statusIcon.setImageResource(R.mipmap.tuikuan);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.green2));
      holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      holder.importanceHintView.setVisibility(View.VISIBLE);
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("8")) {//已拒绝
      // Status "8" is the only one drawn in blue, with the jujue icon.
      holder.statusIcon.setImageResource(R.mipmap.jujue);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.blue));
      holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      holder.importanceHintView.setVisibility(View.VISIBLE);
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("9")) {
      holder.statusIcon.setImageResource(R.mipmap.daiqueren);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
      holder.gradedLayout.setVisibility(View.VISIBLE);
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("10")) {//已取消
      holder.statusIcon.setImageResource(R.mipmap.yiquxiao);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.gray4));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("11")) {//待评价
      // Status "11" uses colorAccent for its text and the daipingjia icon.
      holder.statusIcon.setImageResource(R.mipmap.daipingjia);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.colorAccent));
      holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      holder.importanceHintView.setVisibility(View.VISIBLE);
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    } else if (order_status.equals("12")) {//已完成
      // Status "12" is the only branch that leaves gradedLayout visible and fills the stars. Its
      // text is black like the fallback branch, but it has its own yiwancheng icon.
      holder.statusIcon.setImageResource(R.mipmap.yiwancheng);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
      holder.timeView.setText(orders.get(position).getUpdate_time());

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }

      // Set after the hints so that a holder reused from any branch that hid the rating row gets
      // it back.
      holder.gradedLayout.setVisibility(View.VISIBLE);
      // star_rating is compared with equals, so it must be non-null whenever the status is "12".
      // No other status reads it.
      String star_rating = orders.get(position).getStar_rating();
      // The first N star views get xingxing_huang and the rest get xingxing_hui, where N is the
      // rating. For "3", stars one to three get xingxing_huang and stars four and five get
      // xingxing_hui.
      if (star_rating.equals("0")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_hui);
        holder.star2View.setImageResource(R.mipmap.xingxing_hui);
        holder.star3View.setImageResource(R.mipmap.xingxing_hui);
        holder.star4View.setImageResource(R.mipmap.xingxing_hui);
        holder.star5View.setImageResource(R.mipmap.xingxing_hui);
      } else if (star_rating.equals("1")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_huang);
        holder.star2View.setImageResource(R.mipmap.xingxing_hui);
        holder.star3View.setImageResource(R.mipmap.xingxing_hui);
        holder.star4View.setImageResource(R.mipmap.xingxing_hui);
        holder.star5View.setImageResource(R.mipmap.xingxing_hui);
      } else if (star_rating.equals("2")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_huang);
        holder.star2View.setImageResource(R.mipmap.xingxing_huang);
        holder.star3View.setImageResource(R.mipmap.xingxing_hui);
        holder.star4View.setImageResource(R.mipmap.xingxing_hui);
        holder.star5View.setImageResource(R.mipmap.xingxing_hui);
      } else if (star_rating.equals("3")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_huang);
        holder.star2View.setImageResource(R.mipmap.xingxing_huang);
        holder.star3View.setImageResource(R.mipmap.xingxing_huang);
        holder.star4View.setImageResource(R.mipmap.xingxing_hui);
        holder.star5View.setImageResource(R.mipmap.xingxing_hui);
      } else if (star_rating.equals("4")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_huang);
        holder.star2View.setImageResource(R.mipmap.xingxing_huang);
        holder.star3View.setImageResource(R.mipmap.xingxing_huang);
        holder.star4View.setImageResource(R.mipmap.xingxing_huang);
        holder.star5View.setImageResource(R.mipmap.xingxing_hui);
      } else if (star_rating.equals("5")) {
        holder.star1View.setImageResource(R.mipmap.xingxing_huang);
        holder.star2View.setImageResource(R.mipmap.xingxing_huang);
        holder.star3View.setImageResource(R.mipmap.xingxing_huang);
        holder.star4View.setImageResource(R.mipmap.xingxing_huang);
        holder.star5View.setImageResource(R.mipmap.xingxing_huang);
      }
    } else {
      holder.statusIcon.setImageDrawable(null);
      holder.statusView.setText(orders.get(position).getOrder_status_name());
      holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
      holder.timeView.setText(orders.get(position).getUpdate_time());
      holder.gradedLayout.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(orders.get(position).getOrder_reminding())) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintView.setText(orders.get(position).getOrder_reminding());
      } else {
        holder.hintView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(orders.get(position).getOrder_next_change())) {
        holder.importanceHintView.setVisibility(View.VISIBLE);
        holder.importanceHintView.setText(orders.get(position).getOrder_next_change());
      } else {
        holder.importanceHintView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Reaches only holders created after this call, because each holder keeps the listener it was
   * given. Call it before the adapter is attached to the RecyclerView so every row reacts to taps.
   */
  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so the adapter can be built before data arrives.
    return orders == null ? 0 : orders.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
    bindItemView((MyViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  /**
   * Receives the tapped row view and its layout position, which indexes the orders list as long as
   * the list has not changed since the last layout.
   */
  public interface ItemClickListener {
    void onItemClick6(View view, int position);
  }

  /**
   * Looks up the row's views once, when the holder is made, so that binding does not search the
   * view tree again. It also forwards taps on the whole row.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Fixed at creation; a later setItemClickListener does not reach this holder.
     */
    private final OrderCenterAdapter.ItemClickListener listener;
    private ImageView iconView;
    private TextView moneyView;
    private LinearLayout gradedLayout;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ImageView star4View;
    private ImageView star5View;
    private TextView hintView;
    private TextView importanceHintView;
    private TextView statusView;
    private TextView timeView;
    private ImageView statusIcon;

    public MyViewHolder(View itemView, ItemClickListener listener) {
      super(itemView);
      this.listener = listener;
      // The whole row is the click target, so a tap anywhere on it reports the row's position.
      itemView.setOnClickListener(this);
      iconView = itemView.findViewById(R.id.iv_icon);
      moneyView = itemView.findViewById(R.id.tv_money);
      gradedLayout = itemView.findViewById(R.id.ll_graded);
      star1View = itemView.findViewById(R.id.iv_1star);
      star2View = itemView.findViewById(R.id.iv_2star);
      star3View = itemView.findViewById(R.id.iv_3star);
      star4View = itemView.findViewById(R.id.iv_4star);
      star5View = itemView.findViewById(R.id.iv_5star);
      hintView = itemView.findViewById(R.id.tv_hint);
      importanceHintView = itemView.findViewById(R.id.tv_importance_hint);

      //订单状态
      statusView = itemView.findViewById(R.id.tv_order_status);
      // statusView, timeView and statusIcon are set by every status branch of bindItemView, so
      // none of them keeps a recycled value.
      timeView = itemView.findViewById(R.id.tv_time);
      statusIcon = itemView.findViewById(R.id.iv_order_status);
    }

    @Override
    public void onClick(View v) {
      // With no listener, the tap is ignored.
      if (listener != null) {
        // getLayoutPosition is read at tap time, so it gives the row's current place rather than
        // the position it was bound at.
        listener.onItemClick6(v, getLayoutPosition());
      }
    }
  }
}
