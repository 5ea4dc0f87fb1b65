/*
 * Drives the user's own profile screen: it fetches profile info and interests, saves edits, and
 * handles changing the avatar. The view passed in must also be the hosting Activity. It is cast
 * once in the constructor, and that activity is used for dialogs, permission requests, MediaStore
 * queries and starting camera or gallery intents. An avatar change runs chooseAvatar, then a
 * permission step, then takePhoto or openGallery, and the image comes back to the activity under a
 * request code. uploadFile later posts a file as multipart form data and gives the first entry of
 * the server's result array to the view.
 */
package com.norbevik.norbevik.presenter.impl;

import android.app.Activity;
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
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.FilePresenter;
import com.norbevik.norbevik.ui.activity.mine.view.MineView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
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

public class MinePresenter implements FilePresenter {
    private final MineView view;
    /**
     * This is the same object as view, cast to Activity. A view that is not an Activity makes the
     * constructor throw ClassCastException.
     */
    private  Activity activity;

    public MinePresenter(MineView view){
        this.view = view;
        this.activity =(Activity) view;
    }
    /**
     * True only when the state equals MEDIA_MOUNTED, so a read-only mount counts as unavailable.
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void loadMineInfo() {
        // This fetches the user's info from the server and shows it. A
        // non-200 code shows the server message as a toast; a 200 with a null result shows
        // nothing.
        ApiClient.getApiService().getMineInfo().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                MineInfoBean logouBeanr = (MineInfoBean) event.getObj();
                if(logouBeanr.getCode() == 200){
                    if(logouBeanr.getResult() != null) {
                        view.showMineInfo(logouBeanr.getResult());
                    }
                }else{
                    ToastUtils.show(logouBeanr.getMessage());
                }
            }
        });

    }

    @Override
    public void uploadFile(File file) {

        //提交的表格数据
        final Map<String, String> formData = new HashMap<String, String>();
        // One text field, path set to /user, is sent in the same multipart body after the image
        // part.
        formData.put("path", "/user");

        // A new OkHttp client is created for each upload and is separate from the API client used
        // by the other calls.
        OkHttpClient client = new OkHttpClient();
        //准备要发送的数据--MultipartBuilder.FORM，表示Form表单类型
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加图片
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
       //然后还有file表单的其他数据
        for (Map.Entry<String, String> e : formData.entrySet()) {
            // Entries are added after the file part, so the body order is the file first, then
            // path.
            builder.addFormDataPart(String.valueOf(e.getKey()),String.valueOf(e.getValue()) );
        }
        //发送网络请求
        Request request = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.service.example/app") + "/common/upload")
                .post(builder.build())
                .tag(activity)
                .build();
        // enqueue runs the call asynchronously, so uploadFile returns at once and the outcome
        // reaches the view only through these callbacks. The activity tag lets queued calls be
        // found by that object.
        client.newBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures such as no connection or a timeout land here. An HTTP
                // error status goes to onResponse.
                view.showMessage( "图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string before the status check, because both
                // branches parse it.
                String responseStr = response.body().string();//获取服务器返回的信息;
                // Success depends on the HTTP status here, while the other calls check a code
                // field inside the JSON body.
                if(response.code() == 200){
                  // Only element 0 of the result array is passed on, as a string. For example, a
                  // result of [a, b] gives the view a.
                  view.onHeadUploaded(JSONObject.parseObject(responseStr).getJSONArray("result").get(0).toString());
                }else{
                    view.showMessage(JSONObject.parseObject(responseStr).getString("message"));
                }
            }
        });

    }

    @Override
    public void loadInterests(String bodyJson) {
        // This loads the interests for the given request body. The list is shown
        // only when it is non-null and non-empty, so an empty list leaves the view as it was.
        ApiClient.getApiService().getUserInterests(bodyJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                UserInterestBean logouBeanr = (UserInterestBean) event.getObj();
                if(logouBeanr.getCode() == 200){
                    // The null check must come first, so that size() is never called on a missing
                    // list.
                    if (logouBeanr.getResult().getList() != null && logouBeanr.getResult().getList().size() > 0) {
                        view.showInterests(logouBeanr.getResult().getList());
                    }

                }else{
                    ToastUtils.show(logouBeanr.getMessage());
                }
            }
        });

    }

    /**
     * 将文件转成uri
     */
    public Uri getImageUri(File file) {
        Uri imageUri = null;
        String filePath = file.getAbsolutePath();
        // Looks for a MediaStore image row whose DATA column equals this absolute path, selecting
        // only its _ID.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        // On a match, the row id is appended to the external images base URI to form the content
        // URI.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            imageUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no matching row, an existing file is registered by inserting its path, and the
            // URI returned by insert is used. A file that does not exist gives null.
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
    public void chooseAvatar() {
        // Index 0 of these items leads to the camera path and index 1 to the gallery path. Any
        // other index only dismisses the dialog.
        String[] datas = { "拍照", "相册", "取消" };

        // This shows the image source chooser. Each choice starts its
        // permission check and then closes the dialog.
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
    public void updateUserInfo(String infoJson) {
        // The reply is a raw JSON string. Success is the text code "200". Any other code shows the
        // server message through the view instead of a toast.
        ApiClient.getApiService().editUser(infoJson).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                String logouBeanr = (String) event.getObj();
                if(JSONObject.parseObject(logouBeanr).getString("code").equals("200")){
                    view.onUpdateSuccess();
                }else{
                    view.showMessage(JSONObject.parseObject(logouBeanr).getString("message"));

                }
            }
        });

    }

    //获取存储目录，SD卡不可用时使用缓存目录
    public File getStorageFile(String filename) {
        // When storage is mounted, returns the named directory under external storage, creating it
        // if needed. If storage is not mounted or mkdirs fails, the app cache directory is
        // returned.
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

    @Override
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isExternalStorageMounted()) {
            // A timestamped file is recreated empty so the camera has a known target. An
            // IOException here is only logged, and the flow goes on.
            File file = createImageFile();
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The URI stored on the view can be null when getImageUri finds neither a MediaStore
            // row nor the file.
            Uri imageUri = getImageUri(file);
            view.setPhotoUri(imageUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定图片输出到SDcard
        }
        // The camera starts even without mounted storage; the intent then carries no EXTRA_OUTPUT.
        // The result returns to the activity with request code 109.
        activity.startActivityForResult(intent, 109);
    }

    @Override
    public void checkCameraPermission() {
        // Only CAMERA is checked here, because storage was already handled in
        // requestCameraStoragePermission.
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
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 110);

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
    /**
     * 创建图片存储文件
     */
    public File createImageFile() {
        // The name has second precision, so two calls within one second give the same path.
        // takePhoto handles that by deleting and recreating the file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        // Because the directory comes from getStorageFile, photos fall back to the cache directory
        // when external storage is unavailable.
        File dir=getStorageFile("takephoto");
        File image = new File(dir.getPath(), imageFileName + ".jpg");
        return image;
    }

}
