/*
 * Drives image picking, image upload and three text submissions for the feedback screen. Picking
 * runs in a fixed order. pickImages stores the selection and order code. On Android 6.0 and later,
 * checkStoragePermission then checks storage and checkCameraPermission checks the camera; only
 * with both granted does openPictureSelector open the gallery under request code 188. A missing
 * permission stops the chain at a request with code 100 or 101, which the activity must answer.
 * uploadSelectedImages posts the picked images' compressed files as one multipart request on its
 * own OkHttpClient. submitFeedback, appealOrder and reportUser go through ApiClient.
 */
package com.norbevik.norbevik.presenter.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.ImagePresenter;
import com.norbevik.norbevik.ui.activity.mine.OpinionFeedbackActivity;
import com.norbevik.norbevik.ui.activity.mine.view.FeedbackView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Handles feedback images: storage and camera permission checks, picking, multipart upload, and
 * the feedback, appeal and report submissions.
 */
public class OpinionFeedbackPresenter implements ImagePresenter {
    private final FeedbackView view;

    /**
     * Handed to the picker as its preselected items; null until pickImages runs.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Only whether it is empty matters here, since that sets the picker's image limit.
     */
    private String orderCode;

    private final OpinionFeedbackActivity activity;

    public OpinionFeedbackPresenter(FeedbackView view) {
        this.view = view;
        // The cast throws ClassCastException for any other FeedbackView. The activity reference
        // serves as the context for permission checks, picker launches and the upload request tag.
        activity =(OpinionFeedbackActivity)view;
    }

    /**
     * Checks the camera permission and opens the picker only once it is
     * granted. Otherwise it asks with request code 101 and returns; the activity must handle that
     * result.
     */
    @Override
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    101);
        }else {
            openPictureSelector();
        }
    }

    @Override
    public void submitFeedback(String bodyJson) {
            // A 200 code closes the page. Any other code keeps it open and shows the server's
            // message.
            ApiClient.getApiService().addSuggestion(bodyJson).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent netEvent) {
                    return false;
                }
                @Override
                public void onResponse(NetEvent netEvent, Call call) {
                    String str = (String)netEvent.getObj();
                    if (JSONObject.parseObject(str).getString("code").equals("200")){
                        view.closePage();
                    }else {
                        ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                    }
                }
            });
    }

    @Override
    public void uploadSelectedImages(List<LocalMedia> list) {
        List<File> files = new ArrayList<File>();
        for (int i = 0; i < list.size(); i++) {
            // Uses the compressed path, so the picker must run with compression on, as
            // openPictureSelector sets; without it the path may be null.
            File file = new File(list.get(i).getCompressPath());
            files.add(file);
        }
        // The only extra form field is path=/user, and it is added after all the file parts.
        Map<String, String> map = new HashMap<>();
        map.put("path", "/user");

        // This upload does not go through ApiClient; it uses a new OkHttpClient created for each
        // call.
        OkHttpClient client1 = new OkHttpClient();
        //构建body
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("file", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        //拼接参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The base URL comes from the norbevik.server system property, or a built-in default when
        // that is unset.
        Request request2 = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.example/app") + "/common/upload")
                .post(builder.build())
                .tag(activity)
                .build();
        // newBuilder().build() copies client1's settings. enqueue runs the call on OkHttp's
        // threads, so both callbacks below run off the main thread and the view methods must allow
        // for that.
        client1.newBuilder().build().newCall(request2).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                view.onUploadFailed();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. On 200 the view receives the "result"
                // array from that JSON.
                String str = response.body().string();
                // Non-200 statuses reach onUploadFailed just as connection failures do.
                if (response.code() == 200){
                    view.onImagesUploaded(JSONObject.parseObject(str).getJSONArray("result"));
                }else {
                    view.onUploadFailed();
                }
            }
        });
    }

    @Override
    public void pickImages(List<LocalMedia> selectedMedia, String orderCode) {
        this.selectedMedia = selectedMedia;
        this.orderCode = orderCode;
        // Stores the selection and order code first, because openPictureSelector reads both after the
        // permission steps.
        checkStoragePermission();
    }

    @Override
    public void selectImages() {
        // Uses the system picker with request code 2, apart from the library picker's 188, so the
        // activity can tell the two results apart.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void appealOrder(String bodyJson) {
        // Handled like submitFeedback: a 200 code closes the page, and any other code shows the
        // message.
        ApiClient.getApiService().appealOrder(bodyJson).send(new NetListener() {
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            public void onResponse(NetEvent netEvent, Call call) {
                String str = (String) netEvent.getObj();
                if (JSONObject.parseObject(str).getString("code").equals("200")) {
                    view.closePage();
                } else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    @Override
    public void openPictureSelector() {
        int numOfMax;
        // A non-empty order code lowers the picker's limit from 4 to 3 images.
        if (!TextUtils.isEmpty(orderCode)){
            numOfMax = 3;
        }else {
            numOfMax = 4;
        }
        // Results return to the activity under request code 188. compress(true) is what gives each
        // LocalMedia the compressed path that uploadSelectedImages reads. selectionMedia reselects
        // whatever pickImages last stored.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(numOfMax)
                .minSelectNum(1)
                .imageSpanCount(5)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .compressGrade(4)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .selectionMedia(selectedMedia)
                .previewEggs(true)
                .forResult(188);
    }

    @Override
    public void reportUser(String bodyJson) {
        ApiClient.getApiService().addReport(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                String str = (String)netEvent.getObj();
                if (JSONObject.parseObject(str).getString("code").equals("200")){
                    // Unlike the other two submissions, success here calls onReportSuccess instead
                    // of closing the page.
                    view.onReportSuccess();
                }else {
                    ToastUtils.show(JSONObject.parseObject(str).getString("message"));
                }
            }
        });
    }

    /**
     * Start of the permission chain from pickImages. Below Android 6.0 there are no runtime
     * permissions, so the picker opens at once. From 6.0, a missing storage permission is
     * requested with code 100; otherwise the camera check follows.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断权限是否启用
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE}, 100);
            }else {
                checkCameraPermission();
            }
        } else {
            openPictureSelector();
        }
    }
}
