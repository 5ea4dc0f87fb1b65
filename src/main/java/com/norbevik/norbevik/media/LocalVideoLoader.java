/*
 * Runs one blocking query on the calling thread and copies path, duration and album of each row
 * into a VideoBean.
 */
package com.norbevik.norbevik.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norbevik.norbevik.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos from MediaStore, newest first; never null.
 */
public class LocalVideoLoader {
    private final Context context;

    public LocalVideoLoader(Context context) {
        this.context = context;
    }

    public List<VideoBean> getVideoList() {
        List<VideoBean> videos = new ArrayList<>();
        // Column order here fixes the indexes read below: 0 is the file path, 1 the duration, 2
        // the folder name.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The resolver returns null when the query cannot run; the caller then gets an empty list.
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoBean video = new VideoBean();
            video.filePath = cursor.getString(0);
            video.duration = cursor.getLong(1);
            video.album = cursor.getString(2);
            videos.add(video);
        }
        // Closed after the last row; the beans hold copied values, so nothing refers to the cursor
        // afterward.
        cursor.close();
        return videos;
    }
}
