/*
 * Collects a user's profile for the profile-completion screen: it loads interest tags, lets the
 * user pick an avatar from the camera or the gallery, and saves the profile. chooseAvatar opens a
 * source dialog. Each choice first passes a storage permission check, and the camera path also a
 * camera check; then the camera or picker starts with a request code for the activity to handle.
 * saveProfile either sends the fields straight to editUser or, when an avatar path is given, first
 * uploads the image with OkHttp and then sends the address the server returns. The activity serves
 * both as the Android context and as the view that receives results.
 */
package com.norbevik.norbevik.presenter.login;

import android.Manifest;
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
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter.login2.AccountPresenter;
import com.norbevik.norbevik.ui.activity.login.PerfectionInfoActivity;
import com.norbevik.norbevik.ui.activity.login.view.UserInterestView;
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

public class PerfectionInfoPresenter implements AccountPresenter {
    private final static String TEMP_PHOTO_NAME = "temp_photo" + System.currentTimeMillis() + ".jpg";
    /**
     * view and activity are the same object. It is held once as the view interface and once as the
     * concrete activity for context calls.
     */
    private UserInterestView view;
    private final PerfectionInfoActivity activity;
    private static int requestCounter = 1;

    public PerfectionInfoPresenter(PerfectionInfoActivity activity) {
        super();
        this.view = activity;
        this.activity = activity;
    }

    /**
     * Items map by position: 0 starts the camera path, 1 the gallery path, and the cancel entry
     * only closes the dialog.
     */
    private void showImageSourceDialog() {
        final CharSequence[] items = {"拍照", "相册", "取消"};
        AlertDialog dlg = new AlertDialog.Builder(activity)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            checkStoragePermissionForCamera();
                            dialog.dismiss();
                        } else if (item == 1) {
                            checkStoragePermissionForGallery();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dlg.show();
    }

    private boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns a content URI for the file through MediaStore. A row whose DATA column equals the
     * absolute path is reused as EXTERNAL_CONTENT_URI plus its id, so id 42 gives .../42.
     * Otherwise, if the file exists, a new row is inserted for it. The result is null when there
     * is no row and the file does not exist.
     */
    public Uri findOrInsertImageUri(File file) {
        Uri imageContentUri = null;
        String filePath = file.getAbsolutePath();
        //query media DB for file by matching on the data column value
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {//if the image exists in the media database
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            //create a unique content URI for the image
            imageContentUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {//insert the image in the media database
            // Only a file already on disk gets a new row, which is why capturePhoto creates the
            // empty file before calling this.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                imageContentUri = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return imageContentUri;
    }

    @Override
    public void chooseAvatar() {
        showImageSourceDialog();
    }

    /**
     * 获取兴趣标签列表
     *
     * @param body
     */
    @Override
    public void loadInterests(String body) {
        // body is passed to getUserInterests as given and the reply object is cast to
        // UserInterestBean. A code of 200 with a null or empty list shows nothing at all. Any
        // other code shows the server message as a toast.
        ApiClient.getApiService().getUserInterests(body)
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, Call call) {
                        UserInterestBean userInterestBean = (UserInterestBean) event.getObj();
                        if (userInterestBean.getCode() == 200) {
                            if (userInterestBean.getResult().getList()!=null && userInterestBean.getResult().getList().size()>0) {
                                view.showInterests(userInterestBean.getResult().getList());
                            }
                        } else {
                            ToastUtils.show(userInterestBean.getMessage());
                        }
                    }
                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * @param nickName
     * @param sex
     * @param birthday
     * @param constellation
     * @param avaterPath
     */
    @Override
    public void saveProfile(final String nickName, final String sex, final String birthday,
                         final String constellation, String avaterPath, final String id) {
        // With no avatar path (null or empty) the profile is saved at once. head_url then holds
        // String.valueOf of the path, which is the text null or an empty string. In this branch,
        // success means the code field equals 200.
        if (TextUtils.isEmpty(avaterPath)) {
            // JSONObject(true) keeps keys in insertion order, so the body lists the fields in the
            // order they are put. Each value goes through String.valueOf, so a null argument
            // becomes the text null.
            JSONObject info = new JSONObject(true);
            info.put("nick_name", String.valueOf(nickName));
            info.put("sex", String.valueOf(sex));
            info.put("birthday", String.valueOf(birthday));
            info.put("xingzuo", String.valueOf(constellation));
            info.put("head_url", String.valueOf(avaterPath));
            info.put("label", String.valueOf(id));
            String json = info.toJSONString();
            ApiClient.getApiService().editUser(json)
                    .send(new NetListener() {
                        @Override
                        public void onResponse(NetEvent event, Call call) {
                            String data = (String) event.getObj();
                            if (JSONObject.parseObject(data).getString("code").equals("200")) {
                                view.onSaveSuccess();
                            } else {
                                view.showMessage(JSONObject.parseObject(data).getString("message"));
                            }
                        }

                        @Override
                        public boolean onEvent(NetEvent event) {
                            return false;
                        }
                    });
        } else {
            final File upload = new File(avaterPath);
            Map<String, String> pathPart = new HashMap<>();
            pathPart.put("path", "/user");
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            requestBody.addFormDataPart("file", upload.getName(), RequestBody.create(MediaType.parse("image/*"), upload));
            for (Map.Entry<String, String> stringStringEntry : pathPart.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(stringStringEntry.getKey()), String.valueOf(stringStringEntry.getValue()));
            }
            // The activity is set as the request's tag. The call is enqueued, so saveProfile
            // returns before the upload finishes.
            Request request = new Request.Builder().url(System.getProperty("norbevik.server", "https://api.service.example/app") + "/common/upload").post(requestBody.build()).tag(this.activity).build();
            // OkHttp runs both of these callbacks on its own background thread, not on the main
            // thread.
            client.newBuilder().build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    view.showMessage("图片上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A response body can be read only once, so it is kept in data before the
                    // status check and used by both branches.
                    String data = response.body().string();
                    if (response.code() == 200) {
                        // The uploaded file's address is the first element of the result array,
                        // and it becomes head_url. For example, {"result":["/user/a.jpg"]} gives
                        // /user/a.jpg.
                        data = JSONObject.parseObject(data).getJSONArray("result").get(0).toString();
                        JSONObject info = new JSONObject(true);
                        info.put("nick_name", String.valueOf(nickName));
                        info.put("sex", String.valueOf(sex));
                        info.put("birthday", String.valueOf(birthday));
                        info.put("xingzuo", String.valueOf(constellation));
                        info.put("head_url", String.valueOf(data));
                        info.put("label", String.valueOf(id));
                        String json = info.toJSONString();
                        ApiClient.getApiService().editUser(json)
                                .send(new NetListener() {
                                    @Override
                                    public void onResponse(NetEvent event, Call call) {
                                        String data = (String) event.getObj();
                                        // After an upload, success is judged by message equal to
                                        // success rather than by the code test used in the branch
                                        // without an avatar.
                                        if (JSONObject.parseObject(data).getString("message").equals("success")) {
                                            view.onSaveSuccess();
                                        } else {
                                            view.showMessage(JSONObject.parseObject(data).getString("message"));
                                        }
                                    }

                                    @Override
                                    public boolean onEvent(NetEvent event) {
                                        return false;
                                    }
                                });

                    } else {
                        // A non-200 upload reply is still parsed as JSON, and its message is
                        // shown.
                        view.showMessage(JSONObject.parseObject(data).getString("message"));
                    }
                }
            });
        }
    }

    /**
     * Returns folderName under external storage when storage is mounted and the folder exists or
     * can be created. Otherwise it returns the app cache directory. When storage is unmounted,
     * photoDir stays null and falls through to the cache directory, so the result is never that
     * null.
     */
    public File getPhotoDir(String folderName) {
        File photoDir = null;
        String storageState = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(storageState)) {
            photoDir = new File(android.os.Environment.getExternalStorageDirectory(), folderName);
        }
        if (photoDir != null) {
            if (!photoDir.exists()) {
                if (!photoDir.mkdirs()) {
                    photoDir = activity.getCacheDir();
                }
            }
        } else {
            photoDir = activity.getCacheDir();
        }
        return photoDir;
    }

    /**
     * 调用系统相机拍照
     */
    @Override
    public void takePhoto() {
        // Without the camera permission this only requests it, with code 101, and returns. Nothing
        // in this method retries the capture once the grant arrives.
        int count = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (count != PackageManager.PERMISSION_GRANTED) {
            // 申请摄像头权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 101);
            return;
        }
        capturePhoto();
    }

    /**
     * 拍照获取图片
     */
    @Override
    public void capturePhoto() {
        // When external storage is mounted, a fresh empty file is created and registered in
        // MediaStore. It is shown as the avatar straight away and passed as EXTRA_OUTPUT, so the
        // camera writes its image into that file. When storage is not mounted, the camera starts
        // without an output URI and nothing is shown.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isExternalStorageMounted()) {
            File photoFile = createTempPhotoFile();
            try {
                // An existing file with the same name is deleted first, so createNewFile starts
                // from an empty file. This happens when two captures fall in the same second. An
                // IOException is only printed and the flow continues.
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri imageContentUri = findOrInsertImageUri(photoFile);
            view.showAvatar(imageContentUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri);
        }
        // Request code 101 is also the number takePhoto uses for its permission request; the two
        // arrive through different activity callbacks.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 从相册中获取图片
     */
    @Override
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 检查读写权限
     */
    public void checkStoragePermissionForGallery() {
        //android 6.0需要动态获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查读写权限
            int storageResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Runtime permission checks apply only from API 23; below that the gallery opens
            // directly. A missing write-storage grant triggers a request with code 1000, and
            // nothing opens in this call.
            if (storageResult != PackageManager.PERMISSION_GRANTED) {
                // 申请读写权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                return;
            } else {
                pickFromGallery();
            }
        } else {
            pickFromGallery();
        }
    }

    /**
     * 检查读写权限
     */
    public void checkStoragePermissionForCamera() {
        //android 6.0需要动态获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查读写权限
            int storageResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Uses request code 100. When storage is granted it goes through takePhoto, which adds
            // the camera permission check. Below API 23 it calls capturePhoto directly, because
            // runtime grants do not exist there.
            if (storageResult != PackageManager.PERMISSION_GRANTED) {
                // 申请读写权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            } else {
                takePhoto();
            }
        } else {
            capturePhoto();
        }
    }

    /**
     * The name is JPEG_ plus the current local time to the second, then .jpg; a shot at 14:05:09
     * gives JPEG_<yyyyMMdd>_140509.jpg. It lies in the takephoto folder from getPhotoDir, or in
     * the cache directory. The file itself is not created here.
     */
    public File createTempPhotoFile() {
        String tIMESTAMP = "yyyyMMdd_HHmmss";
        String tIMESTAMPs = "JPEG_" + new SimpleDateFormat(tIMESTAMP).format(new Date());
        File takephoto = getPhotoDir("takephoto");
        File tempPhotoFile = new File(takephoto.getPath(), tIMESTAMPs + ".jpg");
        return tempPhotoFile;
    }
}
