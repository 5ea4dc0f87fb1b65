/*
 * Lets the user write text and attach images, then sends them as an order appeal if the intent
 * carries orderCode, as a member report if it carries memberId, or as general feedback otherwise;
 * the same priority picks the title and hint. Images from the picture selector or from request
 * codes 1 and 2 fill four slots and are tracked in selectedMedia and the picPath fields.
 * Submitting with images shows a touch-blocking overlay and has the presenter upload them; the
 * reply comes through onImagesUploaded, which builds the JSON body and calls the matching
 * presenter method. Permission results chain into presenter calls.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.presenter.impl.OpinionFeedbackPresenter;
import com.norbevik.norbevik.presenter2.ImagePresenter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.OrderComplainBean;
import com.norbevik.norbevik.ui.activity.mine.view.FeedbackView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class OpinionFeedbackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_opinion_feedback)
    EditText etOpinionFeedback;
    @BindView(R.id.iv_delete_pic1)
    ImageView ivDeletePic1;
    @BindView(R.id.iv_feedback_pic1)
    ImageView ivFeedbackPic1;
    @BindView(R.id.rl_feedback_pic1)
    RelativeLayout rlFeedbackPic1;
    @BindView(R.id.iv_delete_pic2)
    ImageView ivDeletePic2;
    @BindView(R.id.iv_feedback_pic2)
    ImageView ivFeedbackPic2;
    @BindView(R.id.rl_feedback_pic2)
    RelativeLayout rlFeedbackPic2;
    @BindView(R.id.iv_delete_pic3)
    ImageView ivDeletePic3;
    @BindView(R.id.iv_feedback_pic3)
    ImageView ivFeedbackPic3;
    @BindView(R.id.rl_feedback_pic3)
    RelativeLayout rlFeedbackPic3;
    @BindView(R.id.iv_delete_pic4)
    ImageView ivDeletePic4;
    @BindView(R.id.iv_feedback_pic4)
    ImageView ivFeedbackPic4;
    @BindView(R.id.rl_feedback_pic4)
    RelativeLayout rlFeedbackPic4;
    @BindView(R.id.iv_uploading_pic)
    ImageView ivUploadingPic;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rl_progressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    //传递过过来的订单code
    private String orderCode;
    //图片地址
    private String picturePath;
    /**
     * Content URI of the last gallery pick; request code 1 reads its file path again, and
     * scanMediaFile broadcasts it.
     */
    private Uri mediaUri;

    /**
     * Created in initView and used by the click, permission and upload callbacks, so those depend
     * on initView having run first.
     */
    private ImagePresenter presenter;
    //图片地址集合
    private List<String> picPathList = new ArrayList<>();

    private String feedbackContent;// 用户反馈内容
    //为true时跳过下一次文本变化的检查
    private boolean skipTextChange;
    //变化前的文本
    private String lastText;
    /**
     * Path of the image shown in each slot, matched against compressed paths when a slot is
     * deleted; a deleted slot's path becomes an empty string.
     */
    private String picPath1, picPath2, picPath3, picPath4;
    /**
     * Images returned by the picture selector or shown from request codes 1 and 2, in selection
     * order; the delete buttons remove the entry whose compressed path matches the slot's path.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Member being reported, read from the intent; it is consulted only when orderCode is empty.
     */
    private String memberId;

    /**
     * Removes the selected images whose compressed path equals the given slot path.
     */
    private void removeSelectedMedia(String path) {
        // Walks backwards so that removing an entry does not shift indices still to be visited;
        // every matching entry goes, not just the first, and TextUtils.equals treats two nulls as
        // equal.
        for (int i = selectedMedia.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(selectedMedia.get(i).getCompressPath(), path)) {
                selectedMedia.remove(i);
            }
        }
    }

    /**
     * 字符是否有效字符
     */
    private boolean isValidChar(char c) {
        // Accepts NUL, tab, line feed and carriage return, and through the ranges below every
        // other char except the remaining C0 controls, the surrogate range 0xD800 to 0xDFFF, and
        // 0xFFFE and 0xFFFF. Example: an emoji such as U+1F600 is stored as two surrogate chars,
        // each between 0xD800 and 0xDFFF, so both are rejected.
        if (c == 0x0000 || c == 0x0009 || c == 0x000A || c == 0x000D) {
            return true;
        } else if (c >= 0x0020 && c <= 0xD7FF) {
            return true;
        } else if (c >= 0xE000 && c <= 0xFFFD) {
            return true;
        }
        return c >= 0x10000 && c <= 0x10FFFF;
    }

    /**
     * 文本变化控制
     */
    private void bindListeners() {
        // Guards the feedback text against inserted runs that contain chars isValidChar rejects;
        // the rollback itself changes the text, so skipTextChange marks that one change to be
        // ignored.
        etOpinionFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot of the text is taken only when the change is the user's own,
                // so the rollback restores the state before the paste.
                if (!skipTextChange) {
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!skipTextChange) {
                    // Only insertions of two or more chars are checked, so a single typed char
                    // passes unchecked, while a pasted string or a surrogate pair such as an emoji
                    // (two chars, count 2) is examined.
                    if (count >= 2) {// 粘贴时判断
                        // The slice starts where the inserted text begins.
                        CharSequence input = s.subSequence(start, start + count);
                        if (hasInvalidChar(input.toString())) {// 检查不合法文字
                            // 替换内容
                            skipTextChange = true;
                            ToastUtils.show("不支持输入Emoji表情符号");
                            etOpinionFeedback.setText(lastText);
                            CharSequence text = etOpinionFeedback.getText();
                            // 设置新光标所在的位置
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    // This branch absorbs the change made by setText(lastText) and re-arms
                    // checking for the user's next edit.
                    skipTextChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Consuming every touch on the progress overlay keeps touches from passing through to the
        // form while an upload runs.
        rlProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 是否含有不合法字符
     */
    public boolean hasInvalidChar(String str) {
        // Returns at the first rejected char; an empty string has no chars and yields false.
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!isValidChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示手机图片
     */
    private void showPickedImage() {
        // 目标View的大小
        int targetW = ivUploadingPic.getWidth();
        int targetH = ivUploadingPic.getHeight();
        // 获取图片大小
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions into bmOptions and allocates no bitmap.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor = 1;
        // The target size is the add-image view's size at call time. Example: a 4000x3000 photo
        // and a 200x150 view give min(round(20.0), round(20.0)) = 20; a photo no larger than the
        // view in either dimension keeps factor 1.
        if ((photoW > targetW) || (photoH > targetH)) {
            scaleFactor = Math.min(Math.round((float) photoW / targetW), Math.round((float) photoH / targetH));
        }
        bmOptions.inJustDecodeBounds = false;
        // 压缩选择的图片
        bmOptions.inSampleSize = scaleFactor;
        // The second pass decodes the pixels, downsampled by scaleFactor.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, bmOptions);
        // The picked file is recorded as both path and compressed path so removeSelectedMedia can
        // match it by slot path.
        LocalMedia media = new LocalMedia();
        media.setPath(picturePath);
        media.setCompressPath(picturePath);
        // The image goes into the first hidden slot in the order 1 to 4; if all four are visible,
        // the bitmap is decoded but not shown and nothing is recorded.
        if (rlFeedbackPic1.getVisibility() == View.GONE) {
            picPath1 = picturePath;
            ivFeedbackPic1.setImageBitmap(bitmap);
            rlFeedbackPic1.setVisibility(View.VISIBLE);
            selectedMedia.add(media);
            // picPathList skips duplicates, so picking the same file twice counts once toward the
            // limit below.
            if (!picPathList.contains(picPath1)) {
                picPathList.add(picPath1);
            }
        } else if (rlFeedbackPic2.getVisibility() == View.GONE) {
            picPath2 = picturePath;
            ivFeedbackPic2.setImageBitmap(bitmap);
            rlFeedbackPic2.setVisibility(View.VISIBLE);
            selectedMedia.add(media);
            if (!picPathList.contains(picPath2)) {
                picPathList.add(picPath2);
            }
        } else if (rlFeedbackPic3.getVisibility() == View.GONE) {
            picPath3 = picturePath;
            ivFeedbackPic3.setImageBitmap(bitmap);
            rlFeedbackPic3.setVisibility(View.VISIBLE);
            selectedMedia.add(media);
            if (!picPathList.contains(picPath3)) {
                picPathList.add(picPath3);
            }
        } else if (rlFeedbackPic4.getVisibility() == View.GONE) {
            picPath4 = picturePath;
            ivFeedbackPic4.setImageBitmap(bitmap);
            rlFeedbackPic4.setVisibility(View.VISIBLE);
            selectedMedia.add(media);
            if (!picPathList.contains(picPath4)) {
                picPathList.add(picPath4);
            }
        }
        // The add button disappears at 3 paths for an appeal and at 4 otherwise. Example: an
        // appeal with 2 images gets a third, the size becomes 3, and the button is hidden.
        if (!TextUtils.isEmpty(orderCode) && picPathList.size() == 3) {
            ivUploadingPic.setVisibility(View.GONE);
        } else if (picPathList.size() == 4) {
            ivUploadingPic.setVisibility(View.GONE);
        }
    }


    /**
     * 相册扫描
     */
    private void scanMediaFile() {
        // Asks the media scanner to index the file behind mediaUri so the media store picks it up.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mediaUri);
        sendBroadcast(mediaScanIntent);
    }


    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onUploadFailed() {
        // The UI work is posted to the main thread, so this callback may be invoked from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("图片上传失败");
                rlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onImagesUploaded(JSONArray transJson) {
        // Only hiding the overlay is posted; the request body below is built and sent on whichever
        // thread delivered the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlProgressBar.setVisibility(View.GONE);
            }
        });
        List<OrderComplainBean> list = new ArrayList<>();
        String pics = "";
        // Each uploaded path becomes an OrderComplainBean with typeImg "9" and is appended to
        // pics. Example: paths a and b give pics "a,b" with no trailing comma.
        for (int i = 0; i < transJson.size(); i++) {
            OrderComplainBean item = new OrderComplainBean();
            item.setCommodityImgPath(transJson.get(i).toString());
            item.setTypeImg("9");
            list.add(item);
            if (i == transJson.size() - 1) {
                pics += transJson.get(i).toString();
            } else {
                pics += transJson.get(i).toString() + ",";
            }
        }
        // Same priority as initView: an orderCode makes this an appeal, a memberId a report, and
        // otherwise plain feedback.
        if (!TextUtils.isEmpty(orderCode)) {
            // feedbackContent passes through JSON.toJSONString, so it arrives quoted and escaped,
            // while the bean list is inserted as its toString output.
            String param = "{\"orderCode\":\"" + orderCode + "\", \"appealContext\":" + JSON.toJSONString(feedbackContent) + ", \"orderStatus\":9, \"otherImgviewList\":" + list + "}";
            presenter.appealOrder(param);
        } else if (!TextUtils.isEmpty(memberId)) {
            String param = "{\"content\":" + JSON.toJSONString(feedbackContent) + ", \"pics\":\"" + pics + "\", \"jubaoMemberId\":\"" + memberId + "\"}";
            presenter.reportUser(param);
        } else {
            String param = "{\"content\":" + JSON.toJSONString(feedbackContent) + ", \"pics\":\"" + pics + "\"}";
            presenter.submitFeedback(param);
        }
    }

    @Override
    public void onReportSuccess() {
        // Shown after a report succeeds, after which the screen closes.
        ToastUtils.show("举报成功，后台会马上处理");
        this.finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    public void initView() {
        // Extras are read first because the title, the hint and the later submit path all depend
        // on them; either may be null.
        orderCode = getIntent().getStringExtra("orderCode");
        memberId = getIntent().getStringExtra("memberId");
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleTextColor(this.getResources().getColor(R.color.black));
        // The presenter receives this activity as its FeedbackView, which is how the upload and
        // report callbacks come back here.
        presenter = new OpinionFeedbackPresenter(this);
        if (!TextUtils.isEmpty(orderCode)) {
            commonTitleView.setMiddleText("申诉");
            // Appeals allow 3 images, matching the 3-image limit in showPickedImage and
            // onActivityResult; reports and feedback allow 4.
            tvHint.setText("点击可上传图片，最多上传3张");
        } else if (!TextUtils.isEmpty(memberId)){
            commonTitleView.setMiddleText("举报");
            tvHint.setText("点击可上传图片，最多上传4张");
        } else {
            commonTitleView.setMiddleText("意见反馈");
            tvHint.setText("点击可上传图片，最多上传4张");
        }
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each selector result replaces the earlier selection, and slots fill from index 0 upward;
        // slots beyond the new count are hidden.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && data != null) {
            selectedMedia.clear();
            rlFeedbackPic1.setVisibility(View.GONE);
            rlFeedbackPic2.setVisibility(View.GONE);
            rlFeedbackPic3.setVisibility(View.GONE);
            rlFeedbackPic4.setVisibility(View.GONE);
            // obtainMultipleResult supplies the whole new selection; images past the fourth stay
            // in selectedMedia but get no slot.
            selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
            DebugLog.logMessage(selectedMedia.size()+"");
            // Each slot is decoded at full size from the compressed file, unlike the downsampled
            // decode in showPickedImage.
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (i == 0) {
                    picPath1 = selectedMedia.get(i).getCompressPath();
                    ivFeedbackPic1.setImageBitmap(BitmapFactory.decodeFile(selectedMedia.get(i).getCompressPath()));
                    rlFeedbackPic1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    picPath2 = selectedMedia.get(i).getCompressPath();
                    ivFeedbackPic2.setImageBitmap(BitmapFactory.decodeFile(selectedMedia.get(i).getCompressPath()));
                    rlFeedbackPic2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    picPath3 = selectedMedia.get(i).getCompressPath();
                    ivFeedbackPic3.setImageBitmap(BitmapFactory.decodeFile(selectedMedia.get(i).getCompressPath()));
                    rlFeedbackPic3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    picPath4 = selectedMedia.get(i).getCompressPath();
                    ivFeedbackPic4.setImageBitmap(BitmapFactory.decodeFile(selectedMedia.get(i).getCompressPath()));
                    rlFeedbackPic4.setVisibility(View.VISIBLE);
                }
            }
            // Example: three images for an appeal, or four for anything else, hide the add button.
            if (selectedMedia.size() == 3 && !TextUtils.isEmpty(orderCode)) {
                ivUploadingPic.setVisibility(View.GONE);
            } else if (selectedMedia.size() == 4 && TextUtils.isEmpty(orderCode)) {
                ivUploadingPic.setVisibility(View.GONE);
            }
        }
        // Request code 2 carries the picked image's content URI in data, and its file path is
        // looked up in the media store.
        if (requestCode == 2) {
            if (data != null) {
                mediaUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(mediaUri, filePathColumn, null, null, null);
                // A pick with no row or no file path column, such as one from a document
                // provider, is left out.
                String path = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                if (path != null) {
                    picturePath = path;
                    File f = new File(picturePath);
                    // An empty file at that path is deleted instead of being shown.
                    if (f.length() > 0) {
                        showPickedImage();
                        scanMediaFile();
                    } else {
                        f.delete();
                    }
                }
            }
        } else if (requestCode == 1 && mediaUri != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(mediaUri, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
                File f = new File(picturePath);
                if (f.length() > 0) {
                    showPickedImage();
                    scanMediaFile();
                } else {
                    f.delete();
                }
            }
        }
        // The superclass handler runs last, for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and first result are checked, and 0 is
        // PackageManager.PERMISSION_GRANTED. Code 1000 with storage leads to selectImages, 101
        // with camera to openPictureSelector, and 100 with storage to checkCameraPermission.
        if (requestCode == 1000 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
                this.presenter.selectImages();
            }
        }
        if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                this.presenter.openPictureSelector();
            }
        }
        if (requestCode == 100 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
                this.presenter.checkCameraPermission();
            }
        }
    }

    @OnClick(value = {R.id.iv_delete_pic1, R.id.iv_delete_pic2, R.id.iv_delete_pic3, R.id.iv_delete_pic4, R.id.iv_uploading_pic, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_pic1:
                // Removes the selected image whose compressed path matches this slot.
                removeSelectedMedia(picPath1);
                ivFeedbackPic1.setImageBitmap(null);
                picPath1 = "";
                rlFeedbackPic1.setVisibility(View.GONE);
                // Freeing any slot brings the add button back, even if it had been hidden at the
                // limit.
                ivUploadingPic.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_pic2:
                removeSelectedMedia(picPath2);
                ivFeedbackPic2.setImageBitmap(null);
                picPath2 = "";
                rlFeedbackPic2.setVisibility(View.GONE);
                ivUploadingPic.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_pic3:
                removeSelectedMedia(picPath3);
                ivFeedbackPic3.setImageBitmap(null);
                picPath3 = "";
                rlFeedbackPic3.setVisibility(View.GONE);
                ivUploadingPic.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_pic4:
                removeSelectedMedia(picPath4);
                ivFeedbackPic4.setImageBitmap(null);
                picPath4 = "";
                rlFeedbackPic4.setVisibility(View.GONE);
                ivUploadingPic.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_uploading_pic:
                this.presenter.pickImages(selectedMedia, orderCode);
                break;
            case R.id.bt_submit:
                // The text is taken as entered, so whitespace-only text counts as non-empty.
                feedbackContent = etOpinionFeedback.getText().toString();
                if (TextUtils.isEmpty(feedbackContent)) {
                    if (!TextUtils.isEmpty(orderCode)) {
                        ToastUtils.show("请输入您申诉的内容");
                    } else {
                        ToastUtils.show("请输入您的意见，或者想反馈的信息");
                    }
                } else {
                    // With images, submission happens in two steps: the upload runs first and
                    // onImagesUploaded sends the request, while the overlay blocks input in
                    // between.
                    if (selectedMedia.size() > 0) {
                        rlProgressBar.setVisibility(View.VISIBLE);
                        this.presenter.uploadSelectedImages(selectedMedia);
                    } else {
                        // Without images, the same three request kinds are sent at once, with an
                        // empty image list or an empty pics string.
                        if (!TextUtils.isEmpty(orderCode)) {
                            String param = "{\"orderCode\":\"" + orderCode + "\", \"appealContext\":" + JSON.toJSONString(feedbackContent) + ", \"orderStatus\":9, \"otherImgviewList\":[]}";
                            presenter.appealOrder(param);
                        } else if (!TextUtils.isEmpty(memberId)) {
                            String param = "{\"content\":" + JSON.toJSONString(feedbackContent) + ", \"pics\":\"\",  \"jubaoMemberId\":\"" + memberId+ "\"}";
                            presenter.reportUser(param);
                        } else {
                            String param = "{\"content\":" + JSON.toJSONString(feedbackContent) + ", \"pics\":\"\"}";
                            presenter.submitFeedback(param);
                        }
                    }
                }
                break;
        }
    }

}
