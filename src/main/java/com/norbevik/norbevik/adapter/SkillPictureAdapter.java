/*
 * Shows a list of image paths as a RecyclerView of pictures, loading each path after a fixed host
 * prefix. Each row's holder is its own click listener and reports the clicked view and current
 * layout position to whichever listener the adapter holds at click time.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class SkillPictureAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<String> items;
    /**
     * May stay null, because onClick checks it before calling.
     */
    private SkillPictureItemClickListener listener;

    public SkillPictureAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        ApiClient.loadImage("http://images.example/" + items.get(position), holder.imageView, 0, 0);
        // Setting the holder as listener on every bind is enough, because the position is looked
        // up only when the click happens.
        holder.imageView.setOnClickListener(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skill_picture, parent, false), listener);
    }

    public void setItemClickListener(SkillPictureItemClickListener listener) {
        this.listener = listener;
    }

    public interface SkillPictureItemClickListener {
        void onItemClick5(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SkillPictureItemClickListener listener;
        @BindView(R.id.imageView)
        ImageView imageView;

        public MyViewHolder(View itemView, SkillPictureItemClickListener listener) {
            super(itemView);
            // Must come after super(itemView), because the bound views are looked up inside
            // itemView and imageView stays null until this call.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Reads the adapter's current listener, not the one passed to the constructor, so
            // setItemClickListener also reaches rows that already exist. A click with no listener
            // set does nothing.
            SkillPictureItemClickListener current = SkillPictureAdapter.this.listener;
            if (current != null) {
                current.onItemClick5(view, getLayoutPosition());
            }
        }

    }
}
