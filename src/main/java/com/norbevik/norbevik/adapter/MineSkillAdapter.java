/*
 * Lists the user's skills in a RecyclerView. Each row shows an icon, name, creation day, price,
 * order count, a five-star rating and action buttons. One display mode, fixed at construction,
 * drives every row: it picks the background, whether the closed marker shows, and which audit
 * state and fields appear. Clicks on the close, edit and delete controls all reach one listener
 * through the row's holder, which reports the clicked view and the row's layout position.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.MineSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CircleImageView;

import java.util.List;

public class MineSkillAdapter extends RecyclerView.Adapter {
    private final List<MineSkillBean.ResultBean> skills;
    private final Context context;
    /**
     * Display mode shared by all rows. Mode 2 shows the audit-failed state with the remark, mode 0
     * shows the pending state, and any other value shows the approved state. Modes 1 and 3 also
     * change the background, the closed marker and the button label.
     */
    private final int mode;
    /**
     * Each holder receives this listener when it is created, so it must be set before the list
     * creates its rows. Holders made earlier keep the old value.
     */
    private SkillItemClickListener itemClickListener;

    public MineSkillAdapter(Context context, List<MineSkillBean.ResultBean> skills, int mode) {
        this.context = context;
        this.skills = skills;
        this.mode = mode;
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_mine_skill, parent, false), itemClickListener);
        return holder;
    }

    public void bindSkill(final MyViewHolder holder, final int position) {
        // Only mode 1 gets the first background; every other mode, including 0 and 2, gets the
        // second.
        if (mode == 1) {
            holder.skillType.setBackgroundResource(R.mipmap.skill_background1);
        } else {
            holder.skillType.setBackgroundResource(R.mipmap.skill_background2);
        }
        // The closed marker is shown only in mode 3 and hidden otherwise, so a recycled row never
        // keeps a stale marker.
        if (mode == 3) {
            holder.closedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.closedIcon.setVisibility(View.GONE);
        }
        // Mode 2 hides the rating, order count, price and close button, and shows the row's remark
        // in place of the skill description.
        if (mode == 2) {
            holder.gradedLayout.setVisibility(View.GONE);
            holder.presentation.setText("审核失败：" + skills.get(position).getRemark());
            holder.closeButton.setVisibility(View.GONE);
            holder.auditStatus.setText("审核失败");
            holder.countLayout.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
        } else if (mode == 0) {
            holder.gradedLayout.setVisibility(View.VISIBLE);
            holder.presentation.setText("技能介绍：" + skills.get(position).getTechDes());
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.auditStatus.setText("待审核");
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.moneyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.gradedLayout.setVisibility(View.VISIBLE);
            holder.presentation.setText("技能介绍：" + skills.get(position).getTechDes());
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.auditStatus.setText("已通过审核");
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.moneyLayout.setVisibility(View.VISIBLE);
            if (mode == 1) {
                holder.closeButton.setText("关闭技能");
            } else {
                holder.closeButton.setText("激活技能");
            }
        }
        // The icon path from the bean is appended to a fixed base address, and the same mipmap
        // resource is passed for both image arguments after the target view.
        ApiClient.loadImage("http://img.example/" + skills.get(position).getPng(),
                holder.skillIcon, R.mipmap.xianshangwangzherongyao, R.mipmap.xianshangwangzherongyao);
        holder.skillName.setText(skills.get(position).getTechName());
        // Keeps only the text before the first space of the creation time. For example, "a b"
        // shows "a", and a value with no space is shown whole.
        holder.creationTime.setText(skills.get(position).getCreateTime().split(" ")[0]);
        // The price and unit are shown back to back as text, with no separator.
        holder.indentMoney.setText(skills.get(position).getPrice() + skills.get(position).getUnit());
        holder.indentCount.setText(skills.get(position).getNum() + "单");
        // Stars are filled left to right: the first starNum images get xingxing_huang and the rest
        // get xingxing_hui. For example, 3 gives three of the first and two of the second. A value
        // outside 0 to 5 sets none of the five, so a recycled row keeps its earlier stars.
        if (skills.get(position).getStarNum() == 0) {
            holder.star1.setImageResource(R.mipmap.xingxing_hui);
            holder.star2.setImageResource(R.mipmap.xingxing_hui);
            holder.star3.setImageResource(R.mipmap.xingxing_hui);
            holder.star4.setImageResource(R.mipmap.xingxing_hui);
            holder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (skills.get(position).getStarNum() == 1) {
            holder.star1.setImageResource(R.mipmap.xingxing_huang);
            holder.star2.setImageResource(R.mipmap.xingxing_hui);
            holder.star3.setImageResource(R.mipmap.xingxing_hui);
            holder.star4.setImageResource(R.mipmap.xingxing_hui);
            holder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (skills.get(position).getStarNum() == 2) {
            holder.star1.setImageResource(R.mipmap.xingxing_huang);
            holder.star2.setImageResource(R.mipmap.xingxing_huang);
            holder.star3.setImageResource(R.mipmap.xingxing_hui);
            holder.star4.setImageResource(R.mipmap.xingxing_hui);
            holder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (skills.get(position).getStarNum() == 3) {
            holder.star1.setImageResource(R.mipmap.xingxing_huang);
            holder.star2.setImageResource(R.mipmap.xingxing_huang);
            holder.star3.setImageResource(R.mipmap.xingxing_huang);
            holder.star4.setImageResource(R.mipmap.xingxing_hui);
            holder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (skills.get(position).getStarNum() == 4) {
            holder.star1.setImageResource(R.mipmap.xingxing_huang);
            holder.star2.setImageResource(R.mipmap.xingxing_huang);
            holder.star3.setImageResource(R.mipmap.xingxing_huang);
            holder.star4.setImageResource(R.mipmap.xingxing_huang);
            holder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (skills.get(position).getStarNum() == 5) {
            holder.star1.setImageResource(R.mipmap.xingxing_huang);
            holder.star2.setImageResource(R.mipmap.xingxing_huang);
            holder.star3.setImageResource(R.mipmap.xingxing_huang);
            holder.star4.setImageResource(R.mipmap.xingxing_huang);
            holder.star5.setImageResource(R.mipmap.xingxing_huang);
        }
        // All three controls share the holder as their click listener, and the receiver tells them
        // apart by the view passed in.
        holder.closeButton.setOnClickListener(holder);
        holder.deleteView.setOnClickListener(holder);
        holder.editButton.setOnClickListener(holder);
    }

    public void setItemClickListener(SkillItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSkill((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up every child view once at creation, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SkillItemClickListener listener;
        private CircleImageView skillIcon;
        private TextView skillName;
        private LinearLayout gradedLayout;
        private LinearLayout countLayout;
        private LinearLayout moneyLayout;
        private ImageView skillType;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
        private TextView auditStatus, creationTime;
        private TextView indentMoney, indentCount;
        private TextView presentation;
        private Button closeButton;
        private Button editButton;
        private TextView deleteView;
        private ImageView closedIcon;

        public MyViewHolder(View itemView, SkillItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            skillIcon = (CircleImageView) itemView.findViewById(R.id.iv_skill_icon);
            skillName = (TextView) itemView.findViewById(R.id.tv_skill_name);
            gradedLayout = (LinearLayout) itemView.findViewById(R.id.ll_graded);
            countLayout = (LinearLayout) itemView.findViewById(R.id.ll_indent_count);
            moneyLayout = (LinearLayout) itemView.findViewById(R.id.ll_indent_money);
            skillType = (ImageView) itemView.findViewById(R.id.iv_skill_type);
            star1 = (ImageView) itemView.findViewById(R.id.iv_1star);
            star2 = (ImageView) itemView.findViewById(R.id.iv_2star);
            star3 = (ImageView) itemView.findViewById(R.id.iv_3star);
            star4 = (ImageView) itemView.findViewById(R.id.iv_4star);
            star5 = (ImageView) itemView.findViewById(R.id.iv_5star);
            auditStatus = (TextView) itemView.findViewById(R.id.tv_audit_status);
            creationTime = (TextView) itemView.findViewById(R.id.tv_creation_time);
            indentMoney = (TextView) itemView.findViewById(R.id.tv_indent_money);
            indentCount = (TextView) itemView.findViewById(R.id.tv_indent_count);
            presentation = (TextView) itemView.findViewById(R.id.tv_skill_presentation);
            closedIcon = (ImageView) itemView.findViewById(R.id.iv_yet_close);
            closeButton = (Button) itemView.findViewById(R.id.bt_close_skill);
            editButton = (Button) itemView.findViewById(R.id.bt_modification);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        }


        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so it reports the row's current place
            // rather than the place it had when bound.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * Receives the clicked control and the row position. The same callback serves the close, edit
     * and delete controls.
     */
    public interface SkillItemClickListener {
        void onItemClick(View view, int position);
    }
}
