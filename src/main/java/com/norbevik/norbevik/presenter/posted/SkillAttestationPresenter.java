/*
 * Drives the skill attestation screen: photo capture and gallery picking through Android intents
 * and permissions, multipart uploads of a recording or of images, loading a skill's detail, and
 * submitting its attributes. The view passed in must be a SkillAttestationActivity, because the
 * same object is both the callback target and the Context used for permissions, content queries
 * and starting activities. A capture runs checkCameraPermission, then takePhoto, which prepares a
 * fresh file, resolves it to a MediaStore Uri through getMediaUri and gives that Uri to both the
 * view and the camera intent. Uploads build a new OkHttp client per call and report back through
 * the view from OkHttp's callback thread.
 */
package com.norbevik.norbevik.presenter.posted;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.bean.PostedSkillBean;
import com.norbevik.norbevik.bean.PostedSkillParameterBean;
import com.norbevik.norbevik.contract.posted.SkillAttestationContract;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.posted.SkillAttestationActivity;
import com.norbevik.norbevik.ui.activity.posted.view.SkillAttestationView;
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

public class SkillAttestationPresenter implements SkillAttestationContract {
    private final SkillAttestationView view;
    private final SkillAttestationActivity activity;

    public SkillAttestationPresenter(SkillAttestationView view) {
        this.view = view;
        // This casts the same object and throws ClassCastException if the view is any other class.
        activity = (SkillAttestationActivity) view;
    }

    /**
     * This is true only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as
     * not mounted.
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void checkCameraPermission() {
        // When the permission is missing, only the request is made and no photo is taken; nothing
        // in this method resumes the capture after the user answers under request code 101.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    101);
        } else {
            takePhoto();
        }
    }


    @Override
    public void uploadRecording(File file) {
        // The path field is sent as a plain form part next to the file, with the same value that
        // image uploads use.
        Map<String, String> params = new HashMap<String, String>();
        params.put("path", "/tech");
        //创建一个OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM);
        String fileName = file.getName();
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("mp3/*"), file));
        //遍历map中所有参数到builder
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        //创建RequestBody
        MultipartBody body = builder.build();
        // The endpoint is appended to the base address read from the norbevik.server system
        // property, which has a built-in fallback, and the request is tagged with the activity.
        Request request = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.example/app") + "/common/upload")
                .post(body)
                .tag(activity)
                .build();
        // newBuilder().build() derives a second client with the same settings. The call runs
        // asynchronously and both callbacks run on an OkHttp worker thread, so the view methods
        // are called off the main thread.
        okHttpClient.newBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                view.onUploadFailed("录音");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked. On status 200 the result array of
                // the JSON reply is passed on; any other status, or a network failure, gives the
                // view the same recording label.
                String resp = response.body().string();
                int code = response.code();
                if (code == 200) {
                    view.onVoiceUploaded(JSONObject.parseObject(resp).getJSONArray("result"));
                } else {
                    view.onUploadFailed("录音");
                }
            }
        });
    }


    @Override
    public void loadSkillDetail(String skillId) {
        // The skill id is sent as techId inside a hand-built JSON string.
        ApiClient.getApiService().getPostedSkill("{\"techId\":\"" + skillId + "\"}").send(new NetListener() {
            // This handler also calls onEmptyCallback on the view whenever the library raises an
            // event, then returns false.
            @Override
            public boolean onEvent(NetEvent event) {
                view.onEmptyCallback();
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                PostedSkillBean postedSkillBean = (PostedSkillBean) event.getObj();
                if (postedSkillBean.getCode() == 200) {
                    view.showSkillDetail(postedSkillBean.getResult());
                } else {
                    ToastUtils.show(postedSkillBean.getMessage());
                }
            }
        });
    }

    @Override
    public void submitSkillAttributes(String techId, List<PostedSkillParameterBean> parameters) {
        // Each parameter's toString output is inserted as an array element, so it has to be a JSON
        // object. With techId 7 and parameters p and q, the body becomes
        // {"techId":"7","techAttrList":[p,q]}.
        String body = "{\"techId\":\"" + techId + "\",\"techAttrList\":[";
        for (int i = 0; i < parameters.size(); i++) {
            if (i == parameters.size() - 1) {
                body += parameters.get(i).toString() + "]}";
            } else {
                body += parameters.get(i).toString() + ",";
            }
        }
        // the loop only closes the array when there is at least one entry
        if (parameters.isEmpty()) {
            body += "]}";
        }
        ApiClient.getApiService().releaseSkill(body).send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent event) {
                // Every event the library raises here is reported to the view as a failure with
                // this fixed text.
                view.onUploadFailed("code:10098,");
                return false;
            }

            @Override
            public void onResponse(NetEvent event, Call call) {
                // The reply is raw JSON text and its code is compared as a string; on failure the
                // server message goes to onUploadFailed rather than to a toast.
                String str = (String) event.getObj();
                String code = JSONObject.parseObject(str).getString("code");
                if (code.equals("200")) {
                    view.onSkillPublished();

                } else {
                    view.onUploadFailed(JSONObject.parseObject(str).getString("message"));

                }
            }
        });
    }

    @Override
    public void uploadImages(List<LocalMedia> selectList) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            // Only compressed paths that contain the app package name are kept, and other items
            // are skipped without notice; if none match, the form carries only the path field.
            if (selectList.get(i).getCompressPath().contains("com.norbevik.norbevik")) {
                files.add(new File(selectList.get(i).getCompressPath()));
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("path", "/tech");
        //创建一个OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM);
        // Each kept image becomes its own part named file, so the server receives repeated file
        // fields in selection order.
        for (int i = 0; i < files.size(); i++) {
            String fileName = files.get(i).getName();
            builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        //遍历map中所有参数到builder
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        //创建RequestBody
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(System.getProperty("norbevik.server", "https://api.example/app") + "/common/upload")
                .post(body)
                .tag(activity)
                .build();
        // The request and callbacks have the same shape as uploadRecording; the result array goes
        // to onPhotosUploaded, and a failure goes to the view with the image label.
        okHttpClient.newBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                view.onUploadFailed("图片");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                int code = response.code();
                if (code == 200) {
                    view.onPhotosUploaded(JSONObject.parseObject(resp).getJSONArray("result"));
                } else {
                    view.onUploadFailed("图片");
                }
            }
        });
    }

    /**
     * Finds the MediaStore image row whose _data column equals the file's absolute path and
     * appends its id to the external images content Uri; id 42 gives that Uri ending in /42. With
     * no row but an existing file, a new row is inserted with the path as DATA and its Uri is
     * returned; if there is neither, the result is null.
     */
    public Uri getMediaUri(File imageFile) {
        String path = imageFile.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, "_data=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {// 判断游标是否为空
            // 获取图片的id
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"),
                    "" + id);

        } else if (imageFile.exists()) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is closed on both branches, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Returns a folder named albumName under the external storage root when storage is mounted and
     * the folder exists or can be created; otherwise it returns the activity's cache directory.
     */
    public File getStorageDir(String albumName) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), albumName);
        }
        // Because && binds tighter than ||, the fallback is taken when file is null, or when the
        // folder is missing and mkdirs fails.
        if (file == null || !file.exists() && !file.mkdirs()) {
            return activity.getCacheDir();
        }
        return file;
    }

    @Override
    public void requestStoragePermission() {
        // The permission is asked for only when it is missing, and nothing is reported back here;
        // the answer arrives through the activity's permission result callback with request code
        // 1001.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
        }
    }

    @Override
    public void openGallery() {
        // Opens a picker for any image; the chosen item comes back to the activity's
        // onActivityResult with request code 2.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With storage mounted, an existing file of the same name is deleted and recreated empty,
        // so that getMediaUri can find or insert its row before the camera writes to it.
        if (isExternalStorageMounted()) {
            File file = createImageFile();
            try {
                if (file.exists()) {
                    file.delete();
                }
                // A failure here is only printed; the Uri lookup still runs and returns null if
                // the file was not created.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri fileUri = getMediaUri(file);
            // The view receives the same Uri that the camera is told to write to.
            view.onImageUriReceived(fileUri);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Request code 1 separates the capture result from the gallery's code 2.
            activity.startActivityForResult(intentFromCapture, 1);
        } else {
            ToastUtils.show("未找到存储卡，无法存储照片！");
        }
    }

    /**
     * The name is JPEG_ followed by the current time in the pattern yyyyMMdd_HHmmss, in the
     * default time zone and to the second. Two captures within one second therefore get the same
     * name, and takePhoto deletes and recreates that file.
     */
    public File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File file = new File(getStorageDir("takephoto").getPath(), imageFileName + ".jpg");
        return file;
    }
}
