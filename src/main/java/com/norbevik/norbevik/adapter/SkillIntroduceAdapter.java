/*
 * Shows a list of strings as title/content rows, splitting each string at "-" so "Title-Body" puts
 * Title in the title view and Body in the content view.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevik.norbevik.R;

import java.util.List;

public class SkillIntroduceAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, and each entry must be non-null because bindHolder calls split on it.
     */
    private final List<String> items;

    public SkillIntroduceAdapter(Context context, List<String> items){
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
        // For "A-B-C" the title is A and the content is set to B once for each part after the
        // first, so parts after the second never appear. A string with no "-" sets only the title.
        String[] strings = items.get(position).split("-");
        for(int i = 0;i<strings.length;i++){
            if(i == 0){
                holder.titleView.setText(strings[0]);
            }else{
                holder.contentView.setText(strings[1]);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached so the RecyclerView can add it itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skill_introduce, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }

    }
}
