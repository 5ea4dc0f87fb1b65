/*
 * Backs a photo grid with one cell per LocalMedia plus a trailing "add" cell that shows the
 * placeholder and hides its delete button. Each photo cell shows the compressed path, decoded from
 * a local file or loaded through ApiClient, and forwards taps on its delete button to the
 * OnPhotoDeleteListener with the cell's position. The media list is held by reference, so the
 * owner changes it and then refreshes the adapter.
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
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

/**
 * 技能照片：选中的照片加最后一格“添加”；路径含包名的本地照片按文件显示，其余的按服务器路径显示
 */
public class PhotoAlbumAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocalMedia> media;
    private OnPhotoDeleteListener listener;

    public PhotoAlbumAdapter(Context context, List<LocalMedia> media) {
        this.context = context;
        this.media = media;
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One more than the photo count, because the last position is the add cell; an empty list
        // still gives one cell.
        return media.size() + 1;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_posted_dynamic_album, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
        ImageView deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
        // A position equal to the list size is the add cell. It hides the delete button so that a
        // recycled photo view doesn't keep its button.
        if (position == media.size()) {
            image.setImageResource(R.mipmap.touxiang);
            deleteButton.setVisibility(View.GONE);
            return convertView;
        }
        String path = media.get(position).getCompressPath();
        // Compressed paths that contain the app's package name are files on this device. Any other
        // path is treated as a server-relative name, prefixed and loaded with the placeholder used
        // for both loading and error.
        if (path.contains("com.norbevik.norbevik")) {
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            ApiClient.loadImage("http://images.example/" + path, image, R.mipmap.touxiang, R.mipmap.touxiang);
        }
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position captured when the view was bound is reported, so the listener
                // can index the same media list.
                listener.onPhotoDelete(v, position);
            }
        });
        return convertView;
    }

    public interface OnPhotoDeleteListener {
        void onPhotoDelete(View view, int position);
    }
}
