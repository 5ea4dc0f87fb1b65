/*
 * Shows a list of interest entries as text rows in a ListView-style adapter. Each inflated row
 * keeps a holder in its tag, so the label lookup runs once per view. A nested RecyclerView holder
 * keeps a counter of checked boxes on the outer adapter and undoes any new check once that counter
 * has reached its cap. It handles only four known checkbox ids.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.UserInterestBean;

import java.util.List;

public class InterestAdapter extends BaseAdapter {
    private Context context;
    private List<UserInterestBean.ResultBean.ListBean> items;
    /**
     * Number of boxes currently counted as checked, changed only through the nested holder's
     * adapter reference.
     */
    private int checkedCount;

    public InterestAdapter(Context context, List<UserInterestBean.ResultBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class InterestItemHolder {
        TextView label;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InterestItemHolder viewHolder = null;
        // A null convertView means no row is being recycled, so a new view is inflated and its
        // holder is stored as the tag. Otherwise the holder from the earlier inflation is read
        // back from the tag.
        if (convertView == null) {
            viewHolder = new InterestItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skill_attestation_more_select, null);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InterestItemHolder) convertView.getTag();
        }
        // A recycled row's label is overwritten here, so a reused view never shows the previous
        // entry's name.
        viewHolder.label.setText(items.get(position).getName());
        return convertView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        InterestAdapter adapter;

        /**
         * A check is counted while the counter is at most 4, so up to five boxes can be checked.
         * For example, with 5 already counted, a sixth check is undone by setChecked(false).
         */
        private void setCheckState(CompoundButton checkBox, boolean b, int position) {
            if (b) {
                if (adapter.checkedCount <= 4) {
                    adapter.checkedCount++;
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                adapter.checkedCount--;
                if (adapter.items.size() > 1) {
                    for (int i = 0; i < adapter.items.size(); i++) {

                    }
                } else {
                    adapter.items.remove(0);
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean b) {
            // Maps each of the four checkbox ids to a slot index from 0 to 3. A change on any
            // other view id does nothing.
            switch (checkBox.getId()) {
                case R.id.checkbox1:
                    setCheckState(checkBox, b, 0);
                    break;
                case R.id.checkbox2:
                    setCheckState(checkBox, b, 1);
                    break;
                case R.id.checkbox3:
                    setCheckState(checkBox, b, 2);
                    break;
                case R.id.checkbox4:
                    setCheckState(checkBox, b, 3);
                    break;
            }
        }

        protected MyViewHolder() {
            super(null);
        }
    }
}
