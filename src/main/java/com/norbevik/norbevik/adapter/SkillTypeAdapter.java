/*
 * Shows skill categories. Each row has a round icon loaded from the image host, the skill name,
 * and a delete icon. The delete icon appears only while a listener is registered, and tapping it
 * passes the row's position to that listener.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CircleImageView;

import java.util.List;

/**
 * 显示技能分类
 */

public class SkillTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<HotSkillBean.ResultBean> skills;
    /**
     * This stays null until setListener is called; without it the delete icon is hidden.
     */
    private OnDeleteListener listener;

    /**
     * Takes effect on the next bind; rows already on screen keep their icon visibility until
     * getView runs for them again, so refresh after setting.
     */
    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public SkillTypeAdapter(Context context, List<HotSkillBean.ResultBean> skills) {
        this.context = context;
        this.skills = skills;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return skills != null ? skills.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SkillHolder holder;
        if (convertView == null) {
            holder = new SkillHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skill_type, null);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.iv_skill_icon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_skill);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_skill_name);
            convertView.setTag(holder);
        } else {
            holder = (SkillHolder) convertView.getTag();
        }
        holder.nameView.setText(skills.get(position).getTechName());
        // The icon path is appended to the fixed host, and one drawable is passed for both
        // resource arguments.
        ApiClient.loadImage("http://images.example/" + skills.get(position).getPng(), holder.icon, R.mipmap.xianshangwangzherongyao, R.mipmap.xianshangwangzherongyao);
        // Evaluated on every bind, so setting or clearing the listener shows after a refresh.
        holder.deleteButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        // Set again on each bind so that recycled rows report their current position; the icon is
        // visible only when a listener was present at bind time.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(v, position);
            }
        });


        return convertView;
    }

    /**
     * Callback that receives the tapped view and the row position.
     */
    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }

    public static class SkillHolder {
        CircleImageView icon;
        ImageView deleteButton;
        TextView nameView;
    }
}
