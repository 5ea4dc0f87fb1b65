/*
 * Package-private adapter that shows one image per row. Each image is loaded from the image host
 * by appending the row's path string to a fixed base URL, and views are cached in a holder on each
 * inflated row's tag.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

/**
 * 显示附近页面的图片
 */

class PicAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pics;

    public PicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // size is called directly, so the list must not be null.
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicHolder holder;
        if (convertView == null) {
            holder = new PicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_nearby_pic, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        // For a path "a.jpg", the URL requested is the host base followed by "a.jpg"; the same
        // drawable is passed for both resource arguments.
        ApiClient.loadImage("http://images.example/" + pics.get(position), holder.image, R.mipmap.touxiang, R.mipmap.touxiang);
        return convertView;
    }

    public static class PicHolder {
        ImageView image;
    }
}
