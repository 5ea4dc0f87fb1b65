/*
 * Lets the user write a post and attach either pictures or one video, then uploads the media and
 * publishes the post together with the device location. Pictures reach selectedMedia through
 * onActivityResult, either replaced wholesale by the picker result or appended one at a time by
 * loadThumbnail, and the grid adapter shares that same list. A video result hides the grid, shows
 * the video panel and saves a frame as the cover file. On submit, a video goes cover upload, then
 * onCoverUploaded, then video upload, then onVideoUploaded, then releaseDynamic; pictures go
 * uploadImages, then onImagesUploaded, then releaseDynamic; text alone calls releaseDynamic
 * directly, and no branch publishes when the location is empty.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.IOUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.AlbumAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.contract.MediaPicker;
import com.norbevik.norbevik.presenter.MediaPickerImpl;
import com.norbevik.norbevik.ui.activity.find.view.FindListView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostedMineDynamicActivity extends BaseActivity implements AlbumAdapter.OnItemActionListener,FindListView{

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_dynamic)
    EditText etDynamic;
    @BindView(R.id.gv_photo_album)
    GridView gvPhotoalbum;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rl_progressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    /**
     * Captured from the text field on submit and read later by the upload callbacks to build the
     * payload.
     */
    private String description;
    /**
     * Set just before the watcher calls setText itself, so the callbacks fired by that call
     * neither overwrite previousText nor recheck the restored text.
     */
    private boolean suppressTextWatch;
    /**
     * Snapshot of the text before each user edit, restored when an edit inserts an emoji.
     */
    private String previousText;
    private AlbumAdapter photoAdapter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> photoPathList = new ArrayList<>();
    /**
     * Content Uri of a camera or gallery image; the request-1001 branch reads it as already set
     * and does nothing when it is null.
     */
    private Uri mediaUri;
    private String picturePath;
    /**
     * Null means no video is attached; submit, delete and the player click all depend on it.
     */
    private String videoPath;
    private LocationHelper locationProvider;
    private MediaPicker presenter;
    /**
     * Grid cell last tapped; loadThumbnail uses its width and height as the decode target.
     */
    private View clickedView;
    /**
     * Same list instance the adapter displays, so it is only mutated in place (clear, addAll, add,
     * remove) and each change is followed by notifyDataSetChanged.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Value of the "time" extra, shown in tvTime as seconds and sent as videoLong.
     */
    private int videoLength;
    /**
     * Local PNG of the video frame; uploaded first on submit, and its returned URL lands in
     * coverUrl.
     */
    private String coverPath;
    private String coverUrl;

    /**
     * Builds a path named JPEG_ plus the current time to the second, with a .jpg suffix, inside
     * getStorageDir("takephoto"), so two calls within the same second give the same path.
     */
    public File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = getStorageDir("takephoto");
        return new File(storageDir.getPath(),
                imageFileName + ".jpg");
    }

    /**
     * Writes the bitmap as PNG (the quality value 100 does not change PNG output) and returns its
     * absolute path, or "" when a file with that name already exists; if opening the stream throws
     * FileNotFoundException, the trace is printed and the path is still returned.
     */
    public String saveBitmap(Bitmap bitmap) {
        FileOutputStream fos = null;
        File file = createImageFile();
        try {
            if (!file.exists()) {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                return "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs on the success path, the failure path and the early return alike.
            IOUtils.close(fos);
        }
        return file.getAbsolutePath();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_posted_mine_dynamic;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("发布动态");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // The presenter has to exist before setListeners, since the grid click handler calls it.
        presenter = new MediaPickerImpl(this);
        initAdapter();
        setListeners();
    }

    private void setListeners() {
        gvPhotoalbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedView = view;
                // Only the last cell reacts; the pick popup opens while the grid holds fewer than
                // 10 cells, so a count of 10 shows the limit toast instead.
                if (((parent.getCount() - 1) == position)) {
                    if (parent.getCount() < 10) {
                        presenter.showPickPopup(selectedMedia);
                    } else {
                        ToastUtils.show("最多只能上传9张图片");
                    }
                }
            }
        });
        rlProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the views under the visible overlay unusable while
                // an upload runs.
                return true;
            }
        });
        etDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!suppressTextWatch) {
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressTextWatch) {
                    // Skips single-char edits, since an emoji needs at least 2 chars (a surrogate
                    // pair). The inserted range starts at start and spans count chars.
                    if (count >= 2) {//表情符号的字符长度最小为2

                        CharSequence input = s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {
                            // Must be set before setText, because setText re-enters
                            // beforeTextChanged and onTextChanged synchronously.
                            suppressTextWatch = true;
                            ToastUtils.show("不支持输入Emoji表情符号");
                            etDynamic.setText(previousText);
                            CharSequence text = etDynamic.getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // Moves the cursor to the end of the restored text.
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    // Reached by the onTextChanged that the watcher's own setText triggers;
                    // clearing the flag here lets the next user edit be checked again.
                    suppressTextWatch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initAdapter() {
        // The adapter receives selectedMedia itself, not a copy, which is why the list is never
        // reassigned.
        photoAdapter = new AlbumAdapter(this, selectedMedia);
        photoAdapter.setListener(this);
        gvPhotoalbum.setAdapter(photoAdapter);
        locationProvider = new LocationHelper(this);
    }

    @Override
    public void onItemAction(View view, int position) {
        // Removes by adapter position from the shared list.
        selectedMedia.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the whole selection instead of adding to it.
        if (188 == requestCode) {
            if (data != null) {
                selectedMedia.clear();
                selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                photoAdapter.notifyDataSetChanged();
            }
        }
        // Result code 1111 carries the video path as a string extra and its length as "time".
        if (data!= null && resultCode==1111){
            //获取数据
            videoPath = data.getStringExtra("data");
            int time = data.getIntExtra("time", 0);
            videoLength = time;
            // Pads single digits, for example 7 gives "00:00:07''" and 25 gives "00:00:25''".
            if (time < 10) {
                tvTime.setText("00:00:0" + time + "''");
            } else {
                tvTime.setText("00:00:" + time + "''");
            }
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            //设置用于检索帧和元数据的数据源(路径)。
            media.setDataSource(videoPath);
            //获取在所选时间的帧。
            Bitmap bitmap = media.getFrameAtTime();
            // Kept for submit, which uploads this cover before the video.
            coverPath = saveBitmap(bitmap);
            ivVideo.setImageBitmap(bitmap);
            //释放此MediaMetadataRetriever对象的资源。
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // A video and the picture grid are never shown together.
            gvPhotoalbum.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        }
        // The 1009, 1008, 1002 and 1001 checks form one chain evaluated after the separate 188 and
        // 1111 checks, so at most one branch of this chain runs.
        if (data != null && resultCode == 1009) {
            Bundle bundle = data.getExtras();
            videoLength = data.getIntExtra("time", 0);
            if (videoLength < 10) {
                tvTime.setText("00:00:0" + videoLength + "''");
            } else {
                tvTime.setText("00:00:" + videoLength + "''");
            }
            // Unlike code 1111, this branch reads the path from the extras Bundle.
            videoPath = bundle.getString("data");
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            //设置用于检索帧和元数据的数据源(路径)。
            media.setDataSource(videoPath);
            //获取在所选时间的帧。
            Bitmap bitmap = media.getFrameAtTime();
            coverPath = saveBitmap(bitmap);
            ivVideo.setImageBitmap(bitmap);
            //释放此MediaMetadataRetriever对象的资源。
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            gvPhotoalbum.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        } else if (data != null && resultCode == 1008) {
            gvPhotoalbum.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        } else if (data != null && requestCode == 1002) {
            // The gallery returns a content Uri; the DATA column query below turns it into a file
            // path.
            mediaUri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(mediaUri, projection,
                    null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            File file = new File(picturePath);
            // A zero-length file is deleted instead of being added to the grid.
            if (file.length() > 0) {
                loadThumbnail();
                scanMediaFile();
            } else {
                file.delete();
            }
        } else if (requestCode == 1001 && mediaUri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(mediaUri, projection,
                    null, null, null);
            // A null cursor ends handling without touching the selection.
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            File file = new File(picturePath);
            DebugLog.logMessage(picturePath);
            DebugLog.logMessage(file.length() + "");
            if (file.length() > 0) {
                loadThumbnail();
                scanMediaFile();
            } else {
                file.delete();
            }
        }
    }

    /**
     * Decodes bounds first, then the scaled image; for a 4000x3000 photo and a 200x200 cell the
     * scales are 20 and 15, so inSampleSize is 15, which the decoder rounds down to the power of
     * two 8. A photo no larger than the cell keeps factor 1.
     */
    private void loadThumbnail() {
        int targetWidth = clickedView.getWidth();
        int targetHeight = clickedView.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true; // 设置了此属性一定要记得将值设置为false
        BitmapFactory.decodeFile(picturePath, bmOptions);
        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;
        int scaleFactor = 1;
        if (photoWidth > targetWidth || photoHeight > targetHeight) {
            float widthScale = Math.round((float) photoWidth / (float) targetWidth);
            float heightScale = Math.round((float) photoHeight / (float) targetHeight);
            scaleFactor = (int) Math.min(widthScale, heightScale);
        }
        bmOptions.inJustDecodeBounds = false; // 这里一定要将其设置回false，因为之前我们将其设置成了true
        bmOptions.inSampleSize = scaleFactor;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, bmOptions);
        bitmaps.add(bitmap);
        photoPathList.add(picturePath);
        LocalMedia media = new LocalMedia();
        media.setPath(picturePath);
        // The original path doubles as the compressed path, since no compression is done here.
        media.setCompressPath(picturePath);
        // Appends to the existing selection, unlike the picker result, which replaces it.
        selectedMedia.add(media);
        photoAdapter.notifyDataSetChanged();
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the image at mediaUri.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mediaUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Walks the UTF-16 chars one by one, so a supplementary character such as an emoji fails
     * isValidChar on its surrogate halves (0xD800 to 0xDFFF) and returns true; control characters
     * other than tab, line feed, carriage return and NUL also count.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; everything else, including
     * 0xFFFE and 0xFFFF, is rejected.
     */
    private boolean isValidChar(char ch) {
        if ((ch == 0x0) ||
                (ch == 0x9) ||
                (ch == 0xA) ||
                (ch == 0xD) ||
                ((ch >= 0x20) && (ch <= 0xD7FF)) ||
                ((ch >= 0xE000) && (ch <= 0xFFFD)) ||
                ((ch >= 0x10000) && (ch <= 0x10FFFF))) {
            return true;
        }
        return false;
    }

    /**
     * Uses a folder on external storage when it is mounted and exists or can be created, otherwise
     * falls back to the app cache directory.
     */
    public File getStorageDir(String albumName) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), albumName);
        }
        // Reads as file == null || (!file.exists() && !file.mkdirs()), because && binds tighter
        // than ||.
        if (file == null || !file.exists() && !file.mkdirs()) {
            return getCacheDir();
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationProvider is created in initAdapter, so it exists for the whole life of the
        // screen.
        locationProvider.stopLocationUpdates();
    }

    /**
     * Each block tests its own request code and only the first permission and grant entries; the
     * blocks are independent, so the order between them does not matter.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10099 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Started with request code 1, so its result is told apart in onActivityResult by
            // resultCode, not by requestCode.
            startActivityForResult(new Intent(this, VideoSelectActivity.class), 1);
        }
        if (requestCode == 1002 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, VideoPhotographyActivity.class), 1);
        }
        if (requestCode == 1001 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.startVideoPhotography();
        }

        if (requestCode == 1000 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.openPhotography();
        }
        if (requestCode == 102 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.openGallery2();
        }
        if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    presenter.checkCameraPermission();
                }
            }
        }
        if (requestCode == 100 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.checkCameraPermission();
        }
    }

    @Override
    public void onDynamicPublished() {
        ToastUtils.show("动态发布成功");
        // The Integer 4931 goes to the default EventBus subscribers before the screen closes.
        EventBus.getDefault().post(4931);
        finish();
    }

    @Override
    public void onCoverUploaded(JSONArray arr) {
        // Only the first URL is used as the cover.
        coverUrl = arr.get(0).toString();
        // The video upload starts only after the cover URL is stored, because onVideoUploaded puts
        // coverUrl into the payload.
        presenter.uploadVideo(videoPath);
    }

    @Override
    public void onVideoUploaded(JSONArray url) {
        // Switches to the UI thread because the body updates views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("视频上传成功");
                rlProgressBar.setVisibility(View.GONE);
                String sourceUrl = url.get(0).toString();//上传成功后动态的路径
                // The location string is split on "-", first part latitude, second longitude, so
                // "31.2-121.4" gives lat "31.2" and lon "121.4"; an empty location publishes
                // nothing, though the overlay is already hidden.
                String location = locationProvider.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    String loc = location;
                    // The description goes through JSON.toJSONString, which quotes and escapes it,
                    // while the other values are concatenated between quotes; dynamicType "2"
                    // marks a video post.
                    String address = "{\"dynamicDesc\":" + JSON.toJSONString(description) + ", \"lat\":\"" + loc.split("-")[0] + "\", \"lon\":\"" + loc.split("-")[1] + "\", \"dynamicType\":\"2\", \"sourceUrl\":\"" + sourceUrl + "\", \"videoLong\":\"" + videoLength + "\", \"videoDefaultPng\":\"" + coverUrl + "\"}";
                    presenter.releaseDynamic(address);
                }
            }
        });
    }

    @Override
    public void onImagesUploaded(JSONArray arr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("图片上传成功");
                rlProgressBar.setVisibility(View.GONE);
                String sourceUrl = "";
                // Joins URLs with commas and no trailing comma, so [a, b, c] becomes "a,b,c".
                for (int i = 0; i < arr.size(); i++) {
                    if (i == arr.size() - 1) {
                        sourceUrl += arr.get(i);//上传成功后动态的路径
                    } else {
                        sourceUrl += arr.get(i) + ",";//上传成功后动态的路径
                    }
                }
                String location = locationProvider.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    String loc = location;
                    // dynamicType "1" marks a picture post, with an empty cover field.
                    String address = "{\"dynamicDesc\":" + JSON.toJSONString(description) + ", \"lat\":\"" + loc.split("-")[0] + "\", \"lon\":\"" + loc.split("-")[1] + "\", \"dynamicType\":\"1\", \"sourceUrl\":\"" + sourceUrl + "\", \"videoLong\":\"" + videoLength + "\", \"videoDefaultPng\":\"\"}";
                    presenter.releaseDynamic(address);
                }

            }
        });
    }

    @Override
    public void showError(String mediaLabel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mediaLabel is whatever name the presenter passes, placed before the failure
                // text.
                ToastUtils.show(mediaLabel + "上传失败");
                rlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.bt_submit, R.id.iv_video, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                description = etDynamic.getText().toString();
                // Refuses to submit when there is no text, no video path and no picture.
                if (TextUtils.isEmpty(description) && videoPath == null && selectedMedia.size()==0) {
                    ToastUtils.show("你总该要发布点什么吧？");
                    return;
                }
                // The video branch needs a non-empty file; otherwise submit falls back to
                // pictures, or to a text-only post with dynamicType "0".
                if (videoPath != null && new File(videoPath).length()>0) {
                    // Uploads the cover first. The video upload follows in onCoverUploaded.
                    presenter.uploadImage(coverPath);
                    rlProgressBar.setVisibility(View.VISIBLE);
                } else {
                    if (selectedMedia.size()>0){
                        presenter.uploadImages(selectedMedia);
                        rlProgressBar.setVisibility(View.VISIBLE);
                    }else {
                        String location = locationProvider.getLocation();
                        if (!TextUtils.isEmpty(location)) {
                            String loc = location;
                            String address = "{\"dynamicDesc\":" + JSON.toJSONString(description) + ", \"lat\":\"" + loc.split("-")[0] + "\", \"lon\":\"" + loc.split("-")[1] + "\", \"dynamicType\":\"0\", \"sourceUrl\":\"\", \"videoLong\":\"\", \"videoDefaultPng\":\"\"}";
                            presenter.releaseDynamic(address);
                        }
                    }
                }
                break;
            case R.id.iv_video:
                // Opens the player on the current path, with request code 1.
                startActivityForResult(new Intent(this, PlayVideoActivity.class).putExtra("data", videoPath), 1);
                break;
            case R.id.iv_delete:
                // Clearing the path stops submit from taking the video branch; coverPath and
                // selectedMedia stay unchanged.
                videoPath = null;
                rlVideo.setVisibility(View.GONE);
                gvPhotoalbum.setVisibility(View.VISIBLE);
                break;
        }
    }
}
