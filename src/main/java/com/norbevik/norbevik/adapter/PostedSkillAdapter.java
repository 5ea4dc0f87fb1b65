/*
 * Shows skill categories, each row with a name, an icon and a nested GridView of child entries
 * built from that category's TechChildList. createHolder inflates item_allskill and gives the
 * holder the listener current at that time. bindItemView fills the row and puts a new
 * SkillStatusGridAdapter into the grid on every bind. A tap on a grid cell reaches the listener
 * with the grid's own click arguments, plus the outer row's layout position as type.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CircleImageView;

import java.util.List;

/**
 * 技能展示适配器
 */

public class PostedSkillAdapter extends RecyclerView.Adapter {
  private final List<AllSkillBean.ResultBean> skills;
  private final Context context;
  private PostedSkillAdapter.ItemClickListener listener;

  public PostedSkillAdapter(Context context, List<AllSkillBean.ResultBean> skills) {
    this.context = context;
    this.skills = skills;
  }

  public MyViewHolder createHolder(ViewGroup parent, int viewType) {
    MyViewHolder holder;
    View view = LayoutInflater.from(context).inflate(R.layout.item_allskill, parent, false);
    holder = new MyViewHolder(view, listener);
    return holder;
  }

  public void bindItemView(MyViewHolder holder, int position) {
    holder.typeView.setText(skills.get(position).getTechName());
    // The icon URL is a fixed base address followed by getPng. The xianshangyouxi resource is
    // passed for both of the last two arguments.
    ApiClient.loadImage("http://media.example/" + skills.get(position).getPng(), holder.iconView, R.mipmap.xianshangyouxi, R.mipmap.xianshangyouxi);
    List<AllSkillBean.ResultBean.TechChildListBean> techChildList = skills.get(position).getTechChildList();
    // A new grid adapter is made on each bind, so a recycled holder's grid shows this row's
    // children and not the previous row's.
    SkillStatusGridAdapter adapter1 = new SkillStatusGridAdapter(context, techChildList);
    holder.gridView.setAdapter(adapter1);
    // The holder handles grid clicks so that it can add its own row position to the cell position.
    holder.gridView.setOnItemClickListener(holder);
  }

  /**
   * Reaches only holders created after this call, since each holder keeps the listener it was
   * given.
   */
  public void setItemClickListener(PostedSkillAdapter.ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return skills == null ? 0 : skills.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemView((MyViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public interface ItemClickListener {
    /**
     * position and id belong to the tapped cell within the grid; type is the outer row's layout
     * position.
     */
    void onItemClick3(AdapterView<?> parent, View view, int position, long id, int type);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
    private CircleImageView iconView;
    private TextView typeView;
    private GridView gridView;
    /**
     * Fixed when the holder is created and called on every cell tap, so setItemClickListener must
     * run before rows are created.
     */
    private PostedSkillAdapter.ItemClickListener listener;

    public MyViewHolder(View itemView, ItemClickListener listener) {
      super(itemView);
      iconView = itemView.findViewById(R.id.iv_skill_icon);
      typeView = itemView.findViewById(R.id.tv_skill_type);
      gridView = itemView.findViewById(R.id.gridView);
      this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // getLayoutPosition is read from the outer row at tap time, so it gives the row's current
      // place.
      listener.onItemClick3(parent, view, position, id, getLayoutPosition());
    }
  }
}
