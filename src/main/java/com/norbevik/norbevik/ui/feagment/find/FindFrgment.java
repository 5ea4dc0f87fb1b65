/*
 * Shows a scrolling feed of posts, requested with the device location and headed by the signed-in
 * user's profile. Loading is chained. The answer to the presenter's loadMineInfo arrives in
 * onMineInfoLoaded, which adds the profile item and calls loadNextPage. The answer to that arrives
 * in onFindLoaded, which appends a page of posts. Scrolling to the bottom raises currentPage for
 * the next page, while pull-to-refresh and a sticky EventBus integer clear the list and restart
 * the chain. The items list is shared with FindListAdapter, so each change to it here is followed
 * by notifyDataSetChanged. Tapping an album image opens a popup pager that can download an image
 * and store it on a worker thread.
 */
package com.norbevik.norbevik.ui.feagment.find;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.roger.gifloadinglibrary.GifLoadingView;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.AlbumPagerAdapter;
import com.norbevik.norbevik.adapter.FindListAdapter;
import com.norbevik.norbevik.base.BaseFrgment;
import com.norbevik.norbevik.bean.FindListBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.contract.FindPresenter;
import com.norbevik.norbevik.presenter.FindPresenterImpl;
import com.norbevik.norbevik.ui.activity.find.NearbyPeopleActivity;
import com.norbevik.norbevik.ui.activity.find.PlayVideoActivity;
import com.norbevik.norbevik.ui.activity.find.PostedMineDynamicActivity;
import com.norbevik.norbevik.ui.activity.find.UserDynamicActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.custom.WrapContentLinearLayoutManager;
import com.norbevik.norbevik.ui.feagment.find.callback.FindDataListener;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页面Fragment
 */

public class FindFrgment extends BaseFrgment implements SwipeRefreshLayout.OnRefreshListener, FindListAdapter.OnGridItemClickListener, FindListAdapter.OnHeadClickListener, FindListAdapter.OnItemClickListener2, FindDataListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FindPresenter presenter;
    private FindListAdapter adapter;
    /**
     * Holds mixed types: the MineInfoBean.ResultBean profile comes first, then
     * FindListBean.ResultBeanX.ResultBean posts. The click handlers cast by position, so the
     * positions they receive must point at posts.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is reset to 1 whenever the list is rebuilt.
     */
    private int currentPage = 1;
    private LocationHelper locationHelper;
    private String location;
    private MineInfoBean.ResultBean mineInfo;
    private GifLoadingView loadingDialog;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    int loadState;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    float scrollThreshold = 200;
    @BindView(R.id.swipe_rl)
    SwipeRefreshLayout swipeRl;
    ProgressDialog progressDialog;
    Bitmap downloadedBitmap;
    String saveMessage;
    @BindView(R.id.iv_posted)
    ImageView ivPosted;

    /**
     * Created on the fragment's main thread. The worker thread in showAlbumPopup sets saveMessage
     * and then posts here, so the progress dialog is dismissed and the message toasted on the main
     * thread.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            ToastUtils.show(saveMessage);
        }
    };
    /**
     * Gates load-more. It is false from the start of a refresh until the next page result arrives,
     * so scrolling during a refresh can't request a later page.
     */
    private boolean hasMore;

    @Override
    protected void initView() {
        presenter = new FindPresenterImpl(this);
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FindListAdapter(getContext(), items);
        adapter.setOnItemClickListener(this);
        adapter.setOnHeadClickListener(this);
        adapter.setOnGridItemClickListener(this);
        recyclerView.setAdapter(adapter);
        swipeRl.setOnRefreshListener(this);
        swipeRl.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright, R.color.colorPrimaryDark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark, android.R.color.holo_purple);
        locationHelper = new LocationHelper(getActivity());
        loadingDialog = new GifLoadingView();
        loadingDialog.setImageResource(R.mipmap.num77);
        loadingDialog.show(getActivity().getFragmentManager(), "");
        loadInitialData();
        setupLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_find;
    }

    private void setupLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Requests the next page only when all of these hold: scrolling has stopped, the
                // last item is fully visible, the last movement was downward, and hasMore allows
                // it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown && hasMore) {
                    // 加载更多
                    currentPage++;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remembers the direction of the most recent scroll step; a dy of 0 counts as not
                // downward.
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
    }

    private void loadInitialData() {
        // 加载个人信息item
        presenter.loadMineInfo();
    }

    private void loadNextPage() {
        location = locationHelper.getLocation();
        if (!TextUtils.isEmpty(location)) {
            // The location string is split on '-'. The part before the first hyphen is sent as lat
            // and the next part as lon, so "30.5-114.3" gives lat 30.5 and lon 114.3. Ten items
            // are requested per page.
            String param = "{\"showCount\":\"10\",\"currentPage\":\"" + currentPage + "\",\"pd\":{\"lon\":\"" + location.split("-")[1] + "\",\"lat\":\"" + location.split("-")[0] + "\"}}";
            presenter.loadFindList(param);
        } else {
            // Without a location no request is made, so the refresh spinner and the loading dialog
            // are closed here rather than left showing.
            swipeRl.setRefreshing(false);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        swipeRl.setRefreshing(true);
        hasMore = false;
        // Waits two seconds on a pool thread before rebuilding on the UI thread. The null activity
        // check skips the rebuild if the fragment was detached in the meantime.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying before loadInitialData leaves the list empty, so
                        // the reloaded profile becomes item 0 again.
                        currentPage = 1;
                        items.clear();
                        location = locationHelper.getLocation();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        loadInitialData();
                    }
                });
            }
        });
    }

    /**
     * position is the feed item and pageIndex the tapped image. sourceUrl is a comma-separated
     * list of image paths, one pager page each.
     */
    private void showAlbumPopup(int position, final int pageIndex) {
        final FindListBean.ResultBeanX.ResultBean bean = (FindListBean.ResultBeanX.ResultBean) items.get(position);
        final String[] urls = bean.getSourceUrl().split(",");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_album, null);
        final ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        final TextView count = (TextView) view.findViewById(R.id.tv_album_count);
        Button bt_preserve = (Button) view.findViewById(R.id.bt_preserve);
        viewpager.setAdapter(new AlbumPagerAdapter(getContext(), urls));

        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(view);
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.frgment_find, null);
        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // sets it back to 1.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // The counter is 1-based: opening the third of five images (pageIndex 2) shows "3 / 5".
        count.setText(pageIndex + 1 + " / " + urls.length);
        viewpager.setCurrentItem(pageIndex);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                count.setText(position + 1 + " / " + urls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //保存图片
        bt_preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                progressDialog = ProgressDialog.show(getContext(), "保存图片", "图片正在保存中，请稍等...", true);
                //启动线程下载图片
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Downloads the image at pageIndex, prefixed with the media base read
                            // from the norbevik.media system property.
                            String url = System.getProperty("norbevik.media", "http://media.example/") + urls[pageIndex];
                            byte[] data = downloadImage(url); // 获取到的是一个byte[]数据
                            if (data != null) {
                                downloadedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length); // byte[]转Bitmap
                            } else {
                                // A null body (a status other than 200) ends with a failure toast
                                // and no save attempt.
                                saveMessage = "图片保存失败!";
                                saveHandler.sendMessage(saveHandler.obtainMessage());
                                return;
                            }
                            try {
                                saveBitmap(downloadedBitmap);
                                saveMessage = "图片保存成功！";
                            } catch (IOException e) {
                                saveMessage = "图片保存失败！";
                                e.printStackTrace();
                            }
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                        } catch (Exception e) {
                            saveMessage = "无法链接网络！";
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into a new timestamped file. The file is announced
     * to the media scanner once before writing and again after, the second time with a URI parsed
     * from the plain path. An IOException from the stream reaches the caller, which reports a
     * failed save.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        File f = createImageFile();
        scanMediaFile(Uri.fromFile(f));
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //发广播通知系统图库刷新数据
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse(f.getAbsolutePath());
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
    }

    public File createImageFile() {
        // The name is JPEG_ plus the current time formatted as yyyyMMdd_HHmmss, with a .jpg
        // extension added below.
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getStorageDir("takephoto");
        return new File(storageDir.getPath(), timeStamp + ".jpg");
    }

    private void scanMediaFile(Uri contentUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    public File getStorageDir(String albumName) {
        // Falls back to the cache directory when external storage is unavailable
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), albumName);
        }
        // && binds tighter than ||. The cache directory is therefore used when external storage
        // isn't mounted, or when the album folder is missing and can't be created.
        if (null == file || !file.exists() && !file.mkdirs()) {
            file = getActivity().getCacheDir();
        }
        return file;
    }

    /**
     * Sticky, so an integer posted before register() is still delivered once the fragment
     * registers. Only one specific value rebuilds the list as a refresh does, but immediately and
     * without re-reading the location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Integer event) {
        if (event == 4931) {
            currentPage = 1;
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.loadMineInfo();
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then closes both streams and returns
     * the collected bytes.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * The connect timeout is 5 seconds. Any status other than 200 returns null, which the save
     * worker reports as a failed save.
     */
    public byte[] downloadImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inputStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            byte[] data = readStream(inputStream);
            return data;
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.logMessage(hidden + "=find");
    }

    @Override
    public void onHeadClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                Intent intent = new Intent(getContext(), UserDynamicActivity.class);
                intent.putExtra("memberId", "" + mineInfo.getMember_id());
                intent.putExtra("state", "my");
                startActivity(intent);
                break;
            case R.id.tv_nearby_people:
                startActivity(new Intent(getContext(), NearbyPeopleActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick2(View view, int position) {
        FindListBean.ResultBeanX.ResultBean bean = (FindListBean.ResultBeanX.ResultBean) items.get(position);
        if (view.getId() == R.id.rl_video) {
            startActivity(new Intent(getContext(), PlayVideoActivity.class).putExtra("data", "http://media.example/" + bean.getSourceUrl()));
        } else if (view.getId() == R.id.iv_down_order) {
            startActivity(new Intent(getContext(), MineHomeActivity.class).putExtra("memberId", "" + bean.getMemberId()));
        } else if (view.getId() == R.id.iv_icon) {
            Intent intent = new Intent(getContext(), UserDynamicActivity.class);
            intent.putExtra("memberId", "" + bean.getMemberId());
            startActivity(intent);
        }
    }

    @Override
    public void onGridItemClick(AdapterView<?> parent, View view, int position, int ps, long l) {
        showAlbumPopup(position, ps);
    }

    @Override
    public void onFindLoaded(FindListBean.ResultBeanX result) {
        hasMore = true;
        swipeRl.setRefreshing(false);
        loadingDialog.dismiss();
        if (currentPage <= result.getTotalPage()) {
            items.addAll(result.getResult());
            adapter.notifyDataSetChanged();
        } else {
            if (result.getTotalPage() > 0) {
                ToastUtils.show("没有更多数据了");
            }
        }
        llTitle.setBackgroundColor(getResources().getColor(R.color.lucency));
        loadState = 0;
    }

    @Override
    public void onMineInfoLoaded(MineInfoBean.ResultBean result) {
        items.add(result);
        mineInfo = result;
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
    }

    @OnClick(R.id.iv_posted)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), PostedMineDynamicActivity.class));
    }
}
