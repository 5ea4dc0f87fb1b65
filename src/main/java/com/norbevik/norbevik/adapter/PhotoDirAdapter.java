/*
 * Lists image folders from a map of folder name to media items. Each row shows the folder's first
 * item as a cover, the folder name and the item count. Both getItem and getView map positions to
 * folders by turning keySet into an array, so row order is the map's own iteration order and stays
 * consistent only while the map is unchanged.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.VideoBean;
import com.norbevik.norbevik.utlis.ViewUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 显示选择图片的文件夹列表
 */
public class PhotoDirAdapter extends BaseAdapter {

    Map<String, List<VideoBean>> folderMap;
    private Context context;
    private int selectedIndex = 0;

    public PhotoDirAdapter(Context context, Map<String, List<VideoBean>> folderMap) {
        this.context = context;
        this.folderMap = folderMap;
    }

    /**
     * 获取文件夹列表
     */
    public Map<String, List<VideoBean>> getFolderMap() {
        return folderMap;
    }

    @Override
    public int getCount() {
        // One row per folder key.
        return folderMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Converts the keys to an array on each call, picks the key at this position, then returns
        // that folder's list.
        return folderMap.get(folderMap.keySet().toArray()[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflation is skipped on reuse; the child views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_photo_dialog_item, parent, false);
        }

        ImageView img1 = (ImageView) ViewUtil.findView(convertView, R.id.img1);
        TextView text1 = (TextView) ViewUtil.findView(convertView, R.id.text1);
        TextView text2 = (TextView) ViewUtil.findView(convertView, R.id.text2);
        String folderName = (String) folderMap.keySet().toArray()[position];
        // The first item's path is used as the cover, so each folder's list must hold at least one
        // entry.
        Glide.with(context)
                .load(Uri.fromFile(new File(folderMap.get(folderName).get(0).getPath())))
                .into(img1);
        //显示文件夹名称
        text1.setText(folderName);
        //显示文件夹图片数量
        text2.setText("" + folderMap.get(folderName).size());
        return convertView;
    }


}
