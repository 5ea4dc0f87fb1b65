/*
 * Drives the real-name verification screen. It loads existing verification info, lets the user
 * shoot or pick certificate photos, uploads three images in one multipart request, and then adds
 * or edits the verification record. The view must be a RealnameAttestationActivity, since it is
 * cast in the constructor and that activity is used for dialogs, permissions, MediaStore queries
 * and starting intents. A photo goes through choosePicture, then a permission step, then takePhoto
 * or openGallery, and the result returns to the activity under a request code. After upload, the
 * server's result array is passed to view.submitCertificate, and the add or edit call sends the
 * record as JSON.
 */
package com.norbevik.norbevik.presenter.impl;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.RealnameAttestationBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.AddressPresenter;
import com.norbevik.norbevik.ui.activity.mine.RealnameAttestationActivity;
import com.norbevik.norbevik.ui.activity.mine.view.RealnameAttestationView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class RealnameAttestationPresenter implements AddressPresenter {
    private RealnameAttestationView view;

    /**
     * This is the same object as view. A view of any other type makes the constructor throw
     * ClassCastException.
     */
    private RealnameAttestationActivity activity;

    public RealnameAttestationPresenter(RealnameAttestationView view) {
        this.view=view;
        this.activity=(RealnameAttestationActivity)view;
    }

    /**
     * True only for MEDIA_MOUNTED. In every other state takePhoto shows a toast instead of
     * starting the camera.
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 将文件转成uri
     */
    public Uri getImageUri(File file) {
        Uri imageUri = null;
        String filePath = file.getAbsolutePath();
        // Queries MediaStore for an image row whose DATA column equals this absolute path, asking
        // only for its _ID.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        // An existing row gives a content URI made by appending its id to the external images base
        // URI.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            imageUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no row, an existing file is inserted into MediaStore and the returned URI is
            // used. A missing file yields null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                imageUri = activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }

        return imageUri;
    }

    @Override
    public void choosePicture() {
        // Index 0 leads to the camera path and index 1 to the gallery path. Any other index only
        // dismisses the dialog.
        String[] datas = { "拍照", "相册", "取消" };

        new AlertDialog.Builder(activity).setTitle("选择图片来源")
                .setItems(datas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         if (which == 0) {
                             requestCameraStoragePermission();
                            dialog.dismiss();

                        } else if (which == 1) {
                            requestPickPermission();

                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }

                    }
                }).create().show();
    }

    @Override
    public void addAttestation(String attestationJson) {
        // The reply is a raw JSON string. The text code "200" shows a success toast and notifies
        // the view; any other code toasts the server message.
        ApiClient.getApiService().addRealNameAuth(attestationJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                String logouBeanr = (String) event.getObj();
                // getString returns the code as text, so a numeric 200 in the JSON also matches
                // "200".
                if(JSONObject.parseObject(logouBeanr).getString("code").equals("200")){
                    ToastUtils.show("添加成功");
                    view.onSubmitSuccess();
                }else{
                    ToastUtils.show(JSONObject.parseObject(logouBeanr).getString("message"));
                }
            }
        });

    }

    @Override
    public void uploadCertificateImages(String filePath01, String filePath02, String filePath03) {
        // The three paths are kept in argument order, so the parts go out as the first, second and
        // third file.
        final List<File> fileList=new ArrayList<>();
        fileList.add(new File(filePath01));
        fileList.add(new File(filePath02));
        fileList.add(new File(filePath03));

        //提交的表格数据
        final Map<String, String> formData = new HashMap<String, String>();
        // The same path field, set to /user, as in the avatar upload. It is appended after the
        // three file parts.
        formData.put("path", "/user");

        OkHttpClient client = new OkHttpClient();
        //准备要发送的数据--MultipartBuilder.FORM，表示Form表单类型
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加图片

        for (int i=0;i<fileList.size();i++) {
            // All three parts share the field name file, so the server receives them as one
            // repeated field with each file's own name.
            builder.addFormDataPart("file", fileList.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), fileList.get(i)));
        }
        //然后还有file表单的其他数据
        for (Map.Entry<String, String> e : formData.entrySet()) {
            builder.addFormDataPart(String.valueOf(e.getKey()),String.valueOf(e.getValue()) );
        }
        //发送网络请求
        Request request = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.service.example/app") + "/common/upload")
                .post(builder.build())
                .tag(activity)
                .build();
        // The call is asynchronous, so the method returns at once. Both failure paths below hide
        // the view's progress indicator.
        client.newBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures such as no connection or a timeout land here. HTTP error
                // statuses go to onResponse.
                ToastUtils.show( "图片上传失败");
                view.hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();//获取服务器返回的信息;
                // Success is judged by the HTTP status, not by a code in the body. The success
                // branch does not hide progress and leaves the next step to submitCertificate.
                if(response.code() == 200){
                    ToastUtils.show("图片上传成功");
                    // The whole result array is passed on, unlike the avatar upload, which takes
                    // only element 0.
                    view.submitCertificate(JSONObject.parseObject(responseStr).getJSONArray("result"));
                }else{
                    // The numeric status is appended to the toast text. For example, a 500 reply
                    // shows the failure message followed by 500.
                    ToastUtils.show("图片上传失败"+response.code());
                    view.hideProgress();
                }

            }
        });

    }

    @Override
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted storage no camera intent is started at all, and only a toast is shown.
        if (isExternalStorageMounted()) {
            File file = createImageFile();
            // The file is recreated empty at a timestamped path. Any exception here is logged, and
            // the flow still goes on to build the URI.
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Uri imageUri = getImageUri(file);
            // The URI kept by the view is null when getImageUri finds neither a MediaStore row nor
            // the file.
            view.setImageUri(imageUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定图片输出到SDcard
            // The photo result returns to the activity with request code 1.
            activity.startActivityForResult(intent, 1);
        } else {
            ToastUtils.show("未找到存储卡，无法存储照片！");
        }
    }

    @Override
    public void editAttestation(String attestationJson) {
        ApiClient.getApiService().editRealNameAuth(attestationJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                String logouBeanr = (String) event.getObj();
                if(JSONObject.parseObject(logouBeanr).getString("code").equals("200")){
                    ToastUtils.show("修改成功");
                    // Only the edit path logs the raw reply through DebugLog before notifying the
                    // view.
                    DebugLog.logMessage(logouBeanr);
                    view.onSubmitSuccess();
                }else{
                    ToastUtils.show(JSONObject.parseObject(logouBeanr).getString("message"));
                }
            }
        });
    }

    //获取存储目录，SD卡不可用时使用缓存目录
    public File getStorageFile(String filename) {
        // When storage is mounted, uses the named directory under external storage, creating it if
        // missing. If storage is not mounted or mkdirs fails, the app cache directory is returned.
        String storage = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storage)) {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    filename);
            if (dir != null) {
                if (dir.exists()) {
                    return dir;
                }
            }
            if (dir.mkdirs()) {
                return dir;
            }
        }
        return activity.getCacheDir();
    }

    /**
     * 创建图片存储文件
     */
    public File createImageFile() {
        // The name has second precision, so two calls within one second map to the same file.
        // takePhoto clears it by deleting and recreating it.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        // Because the directory comes from getStorageFile, the image path can fall back to the
        // cache directory.
        File dir=getStorageFile("takephoto");
        File image = new File(dir.getPath(), imageFileName + ".jpg");
        return image;
    }

    @Override
    public void checkCameraPermission() {
        int hasPermission = ContextCompat
                .checkSelfPermission(activity, CAMERA);
        // When the permission is missing, only the request is sent, with code 101. takePhoto is
        // not called in that branch.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // 申请授权，
            ActivityCompat.requestPermissions(activity,
                    new String[]{CAMERA}, 101);
        }else{
            takePhoto();
        }
    }

    @Override
    public void loadAttestationInfo() {
        ApiClient.getApiService().getRealnameAttestation().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                RealnameAttestationBean logouBeanr = (RealnameAttestationBean) event.getObj();
                // A 200 with a null result leaves the view unchanged. Any other code toasts the
                // server message.
                if(logouBeanr.getCode() == 200){
                    if(logouBeanr.getResult() != null) {
                        view.showAttestationInfo(logouBeanr.getResult());
                    }
                }else{
                    ToastUtils.show(logouBeanr.getMessage());
                }
            }
        });
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image returns to the activity with request code 2.
        activity.startActivityForResult(intent, 2);
    }

    public void requestPickPermission() {
        // Runtime permission checks apply from API 23 (M). Older versions open the gallery
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat
                    .checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
            // When storage permission is missing, it is requested with code 1000 and the gallery
            // does not open in this branch.
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // 申请授权，
                ActivityCompat.requestPermissions(activity,
                        new String[]{WRITE_EXTERNAL_STORAGE}, 1000);
            }else{
                openGallery();
            }

        } else {//没有版本获取权限
            openGallery();
        }
    }
    /**
     * On API 23 and above, this asks for storage (request code 100) and then camera, through
     * checkCameraPermission. Below API 23, it goes straight to capture.
     */
    public void requestCameraStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat
                    .checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // 申请授权，
                ActivityCompat.requestPermissions(activity,
                        new String[]{WRITE_EXTERNAL_STORAGE}, 100);
            }else{
                checkCameraPermission();
            }

        } else {//没有版本获取权限
            takePhoto();
        }
    }
}
