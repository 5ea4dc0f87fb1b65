/*
 * Lists skill categories in a recycler, each row showing the category icon and name above a grid
 * of its child skills. Every bind gives the row's grid a new SkillGridAdapter built from that
 * category's children and the shared selected-skills list. It also registers the row holder as the
 * grid's click handler, which forwards the tap with both the row and the cell position to the
 * listener set on this adapter.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class AllSkillAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AllSkillBean.ResultBean> skills;
    /**
     * Passed to every grid adapter built in bindHolder; setSelectedSkills swaps the reference.
     */
    private List<String> selectedSkills;
    private SkillItemClickListener itemClickListener;
    private int skillCount;

    public AllSkillAdapter(Context context, List<AllSkillBean.ResultBean> skills, List<String> selectedSkills) {
        this.context = context;
        this.skills = skills;
        this.selectedSkills = selectedSkills;
    }

    /**
     * The listener is read here, so setOnSkillItemClickListener must run before rows are created;
     * holders made earlier keep the listener that was set at their creation.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_allskill_checkbox, parent, false), itemClickListener);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // Recomputed from the current selection on each bind.
        skillCount = selectedSkills.size();

        // The same drawable is passed for both image arguments.
        ApiClient.loadImage("http://media.example/" + skills.get(position).getPng(), holder.skillIcon, R.mipmap.xianshangyouxi, R.mipmap.xianshangyouxi);
        List<AllSkillBean.ResultBean.TechChildListBean> techChildList = skills.get(position).getTechChildList();
        holder.skillType.setText(skills.get(position).getTechName());

        SkillGridAdapter skillGridAdapter = new SkillGridAdapter(context, techChildList, selectedSkills);
        holder.skillGrid.setAdapter(skillGridAdapter);

        holder.skillGrid.setOnItemClickListener(holder);
    }

    public void setOnSkillItemClickListener(SkillItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only replaces the reference; rows already bound keep grid adapters built with the old list
     * until they are bound again.
     */
    public void setSelectedSkills(List<String> selectedSkills) {
        this.selectedSkills = selectedSkills;
    }

    @Override
    public int getItemCount() {
        return skills == null ? 0 : skills.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        private final View rootView;
        private ImageView skillIcon;
        private TextView skillType;
        private GridView skillGrid;
        private final SkillItemClickListener listener;

        public MyViewHolder(View itemView, SkillItemClickListener listener) {
            super(itemView);
            this.rootView = itemView;
            skillIcon = (ImageView) itemView.findViewById(R.id.iv_skill_icon);
            skillType = (TextView) itemView.findViewById(R.id.tv_skill_type);
            skillGrid = (GridView) itemView.findViewById(R.id.gridView);
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Reports the row through getLayoutPosition as index and the tapped cell as position,
            // e.g. the third cell of the second row gives index 1, position 2.
            listener.onSkillItemClick(adapterView, view, getLayoutPosition(), id, position);
        }
    }

    public interface SkillItemClickListener {
        void onSkillItemClick(AdapterView<?> adapterView, View view, int index, long id, int position);
    }

}
