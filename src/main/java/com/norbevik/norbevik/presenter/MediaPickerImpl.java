/*
 * Drives media selection and upload for a dynamic through a FindListView that is also the
 * Activity. A three-item dialog turns each choice into a permission request with its own code; the
 * picture gallery allows up to nine and starts with the earlier picks. Chosen files go up in one
 * multipart request whose path array reaches one of three view callbacks by kind; releaseDynamic
 * then posts the finished JSON.
 */
package com.norbevik.norbevik.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.contract.MediaPicker;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.find.view.FindListView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picks the pictures or the video of a dynamic (each permission answer comes back to the activity
 * under its request code), uploads them and releases the dynamic.
 */
public class MediaPickerImpl implements MediaPicker {
    private final FindListView view;
    /**
     * Same object as view; the constructor cast throws ClassCastException unless the view is an
     * Activity.
     */
    private final Activity activity;
    /**
     * Starts empty and is replaced by showPickPopup's list, which openGallery2 passes on so
     * earlier picks show as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    public MediaPickerImpl(FindListView view) {
        this.view = view;
        activity = (Activity) view;
    }

    @Override
    public void showPickPopup(List<LocalMedia> selected) {
        // Keeps the caller's list itself, not a copy, so later changes to it show in the next
        // gallery.
        selectedMedia = selected;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"图片", "本地视频", "拍摄视频"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index: 0 pictures, 1 local video, 2 shoot video; only
                        // the request code tells the answers apart.
                        if (which == 0) {
                            request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 102);
                        } else if (which == 1) {
                            request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10099);
                        } else {
                            request(Manifest.permission.RECORD_AUDIO, 1000);
                        }
                    }
                }).show();
    }

    private void request(String permission, int requestCode) {
        // The answer goes to the Activity's permission callback under this request code, not back
        // here.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    @Override
    public void checkCameraPermission() {
        // Already granted opens the gallery at once; otherwise the gallery opens only if the
        // Activity reacts to code 101.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            request(Manifest.permission.CAMERA, 101);
        } else {
            openGallery2();
        }
    }

    @Override
    public void openGallery2() {
        // Pictures only, up to 9, with a camera entry and compression on; the result returns to
        // the Activity under code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .selectionMode(2)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }

    @Override
    public void openPhotography() {
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001);
    }

    @Override
    public void startVideoPhotography() {
        request(Manifest.permission.CAMERA, 1002);
    }

    @Override
    public void uploadImage(String path) {
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        // A single file as cover: success goes to onCoverUploaded, failure shows the cover label.
        upload(files, "image/*", "封面", 0);
    }

    @Override
    public void uploadImages(List<LocalMedia> images) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : images) {
            // Relies on the compressed path, which exists because openGallery2 turns compression
            // on; a null path makes new File throw.
            files.add(new File(media.getCompressPath()));
        }
        upload(files, "image/*", "图片", 1);
    }

    @Override
    public void uploadVideo(String path) {
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        upload(files, "video/*", "视频", 2);
    }

    /**
     * Multipart upload ("file" parts and "path"); the answer's "result" holds the stored paths.
     * kind 0 = cover, 1 = pictures, 2 = video. Called back on OkHttp's thread.
     */
    private void upload(List<File> files, String type, final String what, final int kind) {
        // e.g. three pictures give three "file" parts plus one "path" part set to /dynamic.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        builder.addFormDataPart("path", "/dynamic");
        Request request = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.example/app") + "/common/upload")
                .post(builder.build())
                .build();
        // A new client per upload; enqueue returns at once and the callbacks below run later.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and non-200 replies both end in showError with the label, so
                // the view cannot tell them apart.
                view.showError(what);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.code() != 200) {
                    view.showError(what);
                    return;
                }
                // Only the "result" array is passed on; code and message in the body are not read.
                JSONArray paths = JSONObject.parseObject(str).getJSONArray("result");
                if (kind == 0) {
                    view.onCoverUploaded(paths);
                } else if (kind == 1) {
                    view.onImagesUploaded(paths);
                } else {
                    view.onVideoUploaded(paths);
                }
            }
        });
    }

    @Override
    public void releaseDynamic(String json) {
        // Here the event carries the raw reply text, parsed by hand rather than into a bean.
        ApiClient.getApiService().releaseDynamic(json).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                JSONObject answer = JSONObject.parseObject((String) netEvent.getObj());
                // getString turns a numeric 200 into "200" too, and a missing code simply falls to
                // the toast.
                if ("200".equals(answer.getString("code"))) {
                    view.onDynamicPublished();
                } else {
                    ToastUtils.show(answer.getString("message"));
                }
            }
        });
    }
}
