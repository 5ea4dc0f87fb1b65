/*
 * Shows the device's videos in a four-column grid and returns the one the user taps, provided it
 * is at most 15000 ms long and the file exists and is not empty. loadVideos runs LocalVideoLoader
 * on a new thread, which groups the videos into albums in albumVideosMap. The thread then posts
 * message 0 with the full list, or message 1 when there are no videos. On the main thread, the
 * Handler builds the adapter, the item click handling and the album picker dialog from that map.
 * Pull-to-refresh and initView both start this same load.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.PhotoDirAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.VideoBean;
import com.norbevik.norbevik.global.MyApplication;
import com.norbevik.norbevik.media.LocalVideoLoader;
import com.norbevik.norbevik.ui.custom.AlbumPickerDialog;
import com.norbevik.norbevik.utlis.DimensionUtil;
import com.norbevik.norbevik.utlis.ToastUtils;
import com.norbevik.norbevik.utlis.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Results go back with code 1111, with the path under "data" and the whole seconds under "time".
 */
public class VideoSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private VideoAdapter videoAdapter;
    private TextView albumNameView;
    private ImageView albumArrowView;
    /**
     * Album name to videos. The key "所有视频" holds every video, and videos with an empty album are
     * filed under "Camera". It is filled on the loader thread and read by the Handler once message
     * 0 arrives.
     */
    private Map<String, List<VideoBean>> albumVideosMap;
    /**
     * Null until the first load that finds videos, so the album title click does nothing before
     * then.
     */
    private AlbumPickerDialog albumPickerDialog;
    private RelativeLayout actionBarLayout;

    @Override
    public void onRefresh() {
        loadVideos();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 0 carries the video list in msg.obj and rebuilds the adapter, the click
                // handling and the album dialog on each refresh.
                case 0:
                    hideRefreshing(swipeLayout);
                    videoAdapter = new VideoAdapter(R.layout.adapter_select_video_item, (List<VideoBean>) msg.obj);
                    recyclerView.setAdapter(videoAdapter);
                    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            long time = ((VideoBean) (adapter.getData().get(position))).getDuration();
                            // The limit is inclusive: 15000 ms is accepted and 15001 ms is
                            // refused.
                            if (time > 15000) {
                                ToastUtils.show("选择的视频不能大于15秒");
                            } else {
                                String data = ((VideoBean) (adapter.getData().get(position))).getPath();
                                File file = new File(data);
                                // Guards against entries whose file has since been deleted or is
                                // empty.
                                if (file.exists() && file.length() > 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("data", data);
                                    // The cast binds to time before the division, so this is
                                    // integer division; for example, 14999 ms gives 14.
                                    intent.putExtra("time", (int) time / 1000);
                                    setResult(1111, intent);
                                    finish();
                                } else {
                                    ToastUtils.show("您选择的视频可能损坏或者被删除");
                                }
                            }

                        }
                    });
                    final PhotoDirAdapter photoDirAdapter = new PhotoDirAdapter(VideoSelectActivity.this, albumVideosMap);
                    // The dialog height is the screen height minus the action bar and the status
                    // bar, so it fills the space under the action bar.
                    albumPickerDialog = new AlbumPickerDialog.AlbumPickerDialogBuilder(VideoSelectActivity.this, photoDirAdapter, MyApplication.getInstance().getScreenHeight() - actionBarLayout.getHeight() - DimensionUtil.getStatusBarHeight(VideoSelectActivity.this))
                            .setOnAlbumSelectListener(new AlbumPickerDialog.OnAlbumSelectListener() {
                                @Override
                                public void onAlbumSelected(Dialog dialog, int position) {
                                    dialog.dismiss();
                                    // The chosen position is matched to an album by the key order
                                    // of the adapter's folder map, so the dialog's list must show
                                    // albums in that same order.
                                    String albumName = (String) photoDirAdapter.getFolderMap().keySet().toArray()[position];
                                    // Only the grid contents are swapped; the adapter and its
                                    // click handling stay the same.
                                    videoAdapter.setNewData(photoDirAdapter.getFolderMap().get(albumName));
                                    albumNameView.setText(albumName);
                                    albumArrowView.setSelected(false);
                                }
                            }).build();

                    break;
                case 1:
                    hideRefreshing(swipeLayout);
                    break;
            }
        }
    };


    protected void showRefreshing(final SwipeRefreshLayout swipeLayout) {
        // Posting onto the view's queue lets a call from initView take effect once the layout is
        // attached.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Each call starts a new thread, so a pull-to-refresh during a load runs a second load, and
     * albumVideosMap is replaced by whichever thread writes it last.
     */
    protected void loadVideos() {
        new LoadVideosThread().start();
    }


    protected void hideRefreshing(final SwipeRefreshLayout swipeLayout) {
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // Only turns the spinner off when it is on; runs through post so the call is safe
                // from any point in the Handler.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_video;
    }

    @Override
    public void initView() {
        actionBarLayout = (RelativeLayout) findViewById(R.id.actionbar);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.gray1, R.color.gray1, R.color.gray1, R.color.gray1);
        showRefreshing(swipeLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Four columns; bindVideoItem sizes each thumbnail as a quarter of the screen width to
        // match.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.select_video).setOnClickListener(this);
        albumArrowView = (ImageView) findViewById(R.id.img_album_arrow);
        // The album title and its click target are the same view, select_video.
        albumNameView = (TextView) findViewById(R.id.select_video);
        loadVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.select_video:
                // The dialog exists only after a load that found videos, so before that the tap is
                // ignored.
                if (albumPickerDialog != null) {
                    albumPickerDialog.show();
                    albumArrowView.setSelected(true);
                }
                break;
        }
    }


    /**
     * 更新ui adapter
     */
    class VideoAdapter extends BaseQuickAdapter {

        public VideoAdapter(int layoutResId, List<VideoBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Items are stored untyped by the base adapter and cast back to VideoBean here.
            bindVideoItem(baseViewHolder, (VideoBean) o);
        }

        protected void bindVideoItem(BaseViewHolder baseViewHolder, VideoBean bean) {
            // The duration in ms is shown as hours, minutes and seconds left over; for example,
            // 75000 ms shows as "00:01:15".
            baseViewHolder.setText(R.id.text_duration, String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(bean.getDuration()),
                    TimeUnit.MILLISECONDS.toMinutes(bean.getDuration()) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(bean.getDuration())),
                    TimeUnit.MILLISECONDS.toSeconds(bean.getDuration()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(bean.getDuration()))));
            ImageView simpleDraweeView = (ImageView) ViewUtil.findView(baseViewHolder.getConvertView(), R.id.simpleDraweeView);
            // Example: on a screen 1080 px wide, each thumbnail is (1080 - 4) / 4 = 269 px square.
            int imgSize = (MyApplication.getInstance().getScreenWidth() - 4) / 4;
            simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(imgSize, imgSize));
            // Glide loads the thumbnail straight from the local file path.
            Glide.with(VideoSelectActivity.this).load(Uri.fromFile(new File(bean.getPath()))).into(simpleDraweeView);
        }

    }

    class LoadVideosThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The query runs off the main thread; the results reach the UI only through the
            // Handler messages below.
            List<VideoBean> videos = new LocalVideoLoader(VideoSelectActivity.this).getVideoList();
            List<String> albums = new ArrayList<>();
            // A fresh map is built on every load, so albums from an earlier load are not kept.
            albumVideosMap = new HashMap<>();
            albumVideosMap.put("所有视频", videos);
            for (VideoBean video : videos) {
                String albumName = video.getAlbum();
                // Videos with no album name are grouped under "Camera".
                if (TextUtils.isEmpty(albumName)) {
                    albumName = "Camera";
                }
                // Each video is added twice, once in the shared "所有视频" list and once in its own
                // album list.
                if (!albumVideosMap.containsKey(albumName)) {
                    List<VideoBean> albumVideos = new ArrayList<>();
                    albumVideos.add(video);
                    albumVideosMap.put(albumName, albumVideos);
                } else {
                    albumVideosMap.get(albumName).add(video);
                }
            }

            // An empty result sends message 1, which only hides the spinner and leaves any earlier
            // grid and dialog in place.
            if (videos != null && videos.size() != 0) {
                Message message = new Message();
                message.what = 0;
                message.obj = videos;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }
}
