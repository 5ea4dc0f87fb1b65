/*
 * Grid adapter that shows the picked media as thumbnails, followed by one extra tile, and puts a
 * delete icon on each picked item. Tapping a delete icon reports the item's position to a
 * listener. getCount adds one slot past the list, and getView uses that last position for the
 * extra tile and hides its delete icon. The caller registers the listener through setListener and
 * owns the list, which is held by reference, so changes to it appear once the grid is refreshed.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;

import java.util.List;

/**
 * 显示发布动态界面的相册
 */

public class AlbumAdapter extends BaseAdapter {


    private final Context context;
    /**
     * Held by reference and not copied; the adapter reads it on every count and bind.
     */
    private final List<LocalMedia> media;
    private OnItemActionListener listener;

    public AlbumAdapter(Context context, List<LocalMedia> media) {
        this.context = context;
        this.media = media;
    }

    /**
     * 设置监听器
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One more than the list size, to make room for the trailing tile; with 3 picked items the
        // count is 4 and position 3 is the extra tile.
        return media.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a LocalMedia, so callers get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        // Views are looked up once, when a row is inflated, and kept in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new AlbumHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_posted_dynamic_album, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        if (position == media.size()) {
            holder.image.setImageResource(R.mipmap.touxiang);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            // Decodes the compressed file on the calling thread every time the row is bound.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(media.get(position).getCompressPath()));
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Set again on every bind so that a recycled view reports the position it now shows; the
        // listener must be set before any delete icon is tapped.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, position);
            }
        });

        return convertView;
    }

    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    public static class AlbumHolder {
        ImageView image;
        ImageView deleteButton;
    }
}
