/*
 * Drives the real-name verification screen, where the user enters a name, an ID card number and
 * the card's validity dates and attaches three photos: the card held in hand, the front and the
 * back. On startup it asks the presenter for any saved record, and showAttestationInfo fills and
 * locks the fields that already have values. Taps on a photo slot record which slot is active in
 * pictureType, and onActivityResult later reads that value to store the chosen file path and
 * preview it. On submit, a new record is checked, its photos are uploaded, and submitCertificate
 * posts the JSON with the returned image URLs. If an auth ID was loaded, only the dates are sent
 * for editing instead.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.RealnameAttestationBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter.impl.RealnameAttestationPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.RealnameAttestationView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.date.DatePickerPopup;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;

/**
 * 实名认证
 */
public class RealnameAttestationActivity extends BaseActivity implements RealnameAttestationView {


    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_card_contrary_picture)
    ImageView ivCardContraryPicture;
    @BindView(R.id.iv_card_front_picture)
    ImageView ivCardFrontPicture;
    @BindView(R.id.iv_inhand_card_head_picture)
    ImageView ivInhandCardHeadPicture;
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.ll_progressBar)
    LinearLayout llProgressBar;
    @BindView(R.id.tv_example)
    TextView tvExample;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    /**
     * Created in initView before the first load, so no other method here should use it earlier.
     */
    private RealnameAttestationPresenter presenter;
    /**
     * Content URI of the last image, set by the presenter through setImageUri for camera capture
     * or by the gallery result. The camera branch queries it, and scanMediaFile broadcasts it.
     */
    private Uri imageUri;
    /**
     * File path of the image being handled; showSelectedPicture decodes this path and the per-slot
     * path fields copy it.
     */
    private String currentImagePath;
    private String inhandPicturePath;//手持身份证图片
    private String frontPicturePath;//身份证正面图片缓存地址
    private String contraryPicturePath;//身份证反面照片缓存地址
    private String realName;
    private String cardNumber;
    private String startDate; //身份证开始日期
    private String endDate;   //身份证结束日期
    /**
     * Built in the date picker callback by joining the year with the zero-padded month and day.
     * The value stays 0 until a date is picked in this session.
     */
    private long startTimeValue; //如2017-01-09的long类型值，这里是20170109，方便比较开始结束时间
    private long endTimeValue; //如2017-01-10的long类型值，这里是20170110，方便比较开始结束时间
    /**
     * Holds 0 until a photo slot is tapped. Any other value leaves the per-slot paths unchanged
     * and previews nothing.
     */
    private int pictureType;//用于加载图片的标识，1-手持身份证照;2-身份证正面照;3-身份证反面照
    /**
     * Non-empty only after showAttestationInfo; it switches the submit button from a full new
     * submission to an edit of the dates.
     */
    private String authId;//已存在的实名认证信息ID

    //加载实名认证详情
    private void loadAttestationInfo() {
        presenter.loadAttestationInfo();
    }

    /**
     * Shows the example-photo popup centred on screen and dims the activity window to half
     * opacity. The dismiss listener restores full opacity, whether the close icon or an outside
     * touch dismissed the popup.
     */
    private void showExamplePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_realname_example, null);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_bankcard, null), Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set here alongside setOutsideTouchable(true).
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1.0f;
                RealnameAttestationActivity.this.getWindow().setAttributes(attributes);
            }
        });
    }


    /**
     * Scales the current image down to about the size of the front-photo view and shows it in the
     * slot chosen by pictureType. All three slots use the front view's size as the target.
     */
    private void showSelectedPicture() {
        //显示被选中的图片
        int targetW = ivCardFrontPicture.getWidth();
        int targetH = ivCardFrontPicture.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass reads only outWidth and outHeight and allocates
        // no pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentImagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // Worked example: a 3000x2000 photo and a 300x200 view give ratios of 10 and 10, so
        // inSampleSize is 10. Taking the smaller ratio keeps the decoded image at least as large
        // as the view on one side. When the photo is already smaller than the view, the factor
        // stays 1.
        if (photoW > targetW || photoH > targetH) {
            int widthRatio = Math.round((float) photoW / (float) targetW);
            int heightRatio = Math.round((float) photoH / (float) targetH);
            scaleFactor = Math.min(widthRatio, heightRatio);
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        Bitmap bitmap = BitmapFactory.decodeFile(currentImagePath, bmOptions);
        switch (pictureType) {
            case 1:
                ivInhandCardHeadPicture.setImageBitmap(bitmap);
                break;
            case 2:
                ivCardFrontPicture.setImageBitmap(bitmap);
                break;
            case 3:
                ivCardContraryPicture.setImageBitmap(bitmap);
                break;
        }
    }

    //通知相册更新
    private void scanMediaFile() {
        // Asks the media scanner to index the image at imageUri so that it appears in the gallery.
        Intent whatever = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //action is fixed
        whatever.setData(imageUri); //the image's uri
        sendBroadcast(whatever);
    }


    @Override
    public void hideProgress() {
        // Posted to the UI thread, so callers on other threads may hide the progress overlay.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        // The path is taken straight from the URI's path part and is not looked up through the
        // content resolver.
        this.currentImagePath = imageUri.getPath();
    }


    @Override
    public void submitCertificate(JSONArray imageUrlList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llProgressBar.setVisibility(View.GONE);
            }
        });
        // The true argument makes fastjson keep the keys in the order they are put.
        JSONObject json = new JSONObject(true);
        json.put("realName", realName);
        json.put("certificateType", "身份证");
        json.put("certificateNo", cardNumber);
        json.put("certificateBeginDate", startDate);
        json.put("certificateEndDate", endDate);
        json.put("zmPicUrl", imageUrlList.get(1).toString());
        json.put("fmPicUrl", imageUrlList.get(2).toString());
        json.put("scPicUrl", imageUrlList.get(0).toString());
        json.put("certificateStatus", "0");
        String jsonStr = json.toJSONString();

        presenter.addAttestation(jsonStr);
    }


    @Override
    public void showAttestationInfo(RealnameAttestationBean.ResultBean resultBean) {
        authId=resultBean.getAuth_id();
        if(!TextUtils.isEmpty(resultBean.getCertificate_begin_date())){
            tvStartTime.setText(resultBean.getCertificate_begin_date());
        }
        if(!TextUtils.isEmpty(resultBean.getCertificate_end_date())){
            tvEndTime.setText(resultBean.getCertificate_end_date());
        }
        if (resultBean.getReal_name() != null && !"".equals(resultBean.getReal_name())) {
            etRealname.setText(resultBean.getReal_name());
            etRealname.setClickable(false);
            etRealname.setFocusable(false);
        } else {
            etRealname.setClickable(true);
            etRealname.setFocusable(true);
        }
        if (resultBean.getCertificate_no() != null && !"".equals(resultBean.getCertificate_no())) {
            etCardNumber.setText(resultBean.getCertificate_no());
            etCardNumber.setClickable(false);
            etCardNumber.setFocusable(false);
        } else {
            etCardNumber.setClickable(true);
            etCardNumber.setFocusable(true);
        }
        if(!TextUtils.isEmpty(resultBean.getSc_pic_url())){
            // The stored value is a relative path, so the fixed image-host prefix is put in front
            // of it.
            ApiClient.loadImage("http://images.example/"+resultBean.getSc_pic_url(),ivInhandCardHeadPicture,0,0);
            ivInhandCardHeadPicture.setClickable(false);
        }else{
            ivInhandCardHeadPicture.setImageResource(R.mipmap.touxiang);
            ivInhandCardHeadPicture.setClickable(true);
        }
        if(!TextUtils.isEmpty(resultBean.getZm_pic_url())){
            ApiClient.loadImage("http://images.example/"+resultBean.getZm_pic_url(),ivCardFrontPicture,0,0);
            ivCardFrontPicture.setClickable(false);
        }else{
            ivCardFrontPicture.setImageResource(R.mipmap.touxiang);
            ivCardFrontPicture.setClickable(true);
        }
        if(!TextUtils.isEmpty(resultBean.getFm_pic_url())){
            ApiClient.loadImage("http://images.example/"+resultBean.getFm_pic_url(),ivCardContraryPicture,0,0);
            ivCardContraryPicture.setClickable(false);
        }else{
            ivCardContraryPicture.setImageResource(R.mipmap.touxiang);
            ivCardContraryPicture.setClickable(true);
        }

    }

    @Override
    public void onSubmitSuccess() {

        llProgressBar.setVisibility(View.GONE);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_realname_attestation;
    }

    @Override
    public void initView() {
        // Sets up the title bar, then creates the presenter and starts loading the saved record.
        // The presenter must exist before loadAttestationInfo runs.
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("实名认证");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        presenter = new RealnameAttestationPresenter(this);
        loadAttestationInfo();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2: picture chosen from the gallery
        if (requestCode == 2) {
            if (data != null) {
                imageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                currentImagePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            currentImagePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                if (currentImagePath == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                if (pictureType == 1) {
                    inhandPicturePath = currentImagePath;
                } else if (pictureType == 2) {
                    frontPicturePath = currentImagePath;
                } else if (pictureType == 3) {
                    contraryPicturePath = currentImagePath;
                }
                // An empty file of zero length is deleted and not previewed, but its path stays
                // assigned to the slot.
                File file = new File(currentImagePath);
                long length = file.length();
                if (length > 0) {
                    showSelectedPicture();
                    scanMediaFile();
                } else {
                    file.delete();
                }

            }

        // 1: picture taken with the camera
        } else if (requestCode == 1) {
            // The camera branch runs whatever the resultCode and queries the imageUri set earlier
            // by setImageUri. It expects the cursor to exist and to have at least one row.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            currentImagePath = cursor.getString(columnIndex);
            cursor.close();
            switch (pictureType) {
                case 1:
                    inhandPicturePath = currentImagePath;
                    break;
                case 2:
                    frontPicturePath = currentImagePath;
                    break;
                case 3:
                    contraryPicturePath = currentImagePath;
                    break;
            }
            File file = new File(currentImagePath);
            long length = file.length();
            // The same rule as the gallery branch: only a non-empty file is shown and scanned.
            if (length > 0) {
                showSelectedPicture();
                scanMediaFile();
            } else {
                file.delete();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1000) {
            if (permissions.length != 0) {
                if (grantResults.length != 0) {
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
                        presenter.openGallery();

                    }
                }
            }
        }

        if (requestCode == 101) {
            if (permissions.length != 0) {
                if (grantResults.length != 0) {
                    if (grantResults[0] == 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                        presenter.takePhoto();
                    }
                }
            }
        }
        if (requestCode == 100) {
            if (permissions.length != 0) {
                if (grantResults.length != 0) {
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
                        presenter.checkCameraPermission();
                    }
                }
            }
        }

    }


    @OnClick({R.id.iv_inhand_card_head_picture, R.id.iv_card_front_picture, R.id.iv_card_contrary_picture, R.id.bt_submit, R.id.tv_start_time, R.id.tv_end_time,R.id.tv_example})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // Ignored while the progress overlay is visible, so nothing changes during an
                // upload.
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    DatePickerPopup datePicker = new DatePickerPopup(this, true, "2050");
                    datePicker.setDate("2050", "1", "1");
                    datePicker.showAtLocation(tvStartTime, Gravity.BOTTOM, 0, 0);
                    datePicker.setOnDateSelectListener(new DatePickerPopup.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(String y, String m, String d) {
                            String month;
                            String day;
                            // Pads a one-digit month or day with a leading zero. Worked example:
                            // the values "2017", "1" and "9" give 20170109 for comparison and the
                            // text "2017-01-09".
                            if (m.length() != 2) {
                                month = "0" + m;
                            } else {
                                month = m;
                            }
                            if (d.length() != 2) {
                                day = "0" + d;
                            } else {
                                day = d;
                            }

                            startTimeValue = Long.parseLong(y + month + day);
                            tvStartTime.setText(y + "-" + month + "-" + day);
                        }
                    });
                }

                break;
            case R.id.tv_end_time:
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    DatePickerPopup datePicker1 = new DatePickerPopup(this, true, "2050");
                    datePicker1.setDate("2050", "1", "1");
                    datePicker1.showAtLocation(tvEndTime, Gravity.BOTTOM, 0, 0);
                    datePicker1.setOnDateSelectListener(new DatePickerPopup.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(String y, String m, String d) {
                            String month;
                            String day;
                            if (m.length() != 2) {
                                month = "0" + m;
                            } else {
                                month = m;
                            }
                            if (d.length() != 2) {
                                day = "0" + d;
                            } else {
                                day = d;
                            }
                            // Same padding as the start date; the comparison on submit needs both
                            // values in the yyyyMMdd layout.
                            endTimeValue = Long.parseLong(y + month + day);
                            tvEndTime.setText(y + "-" + month + "-" + day);
                        }
                    });
                }
                break;
            case R.id.tv_example:
                showExamplePopup();
                break;
            case R.id.iv_inhand_card_head_picture:
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    // pictureType is stored right after the picker is requested, and
                    // onActivityResult reads it when the chosen image comes back.
                    presenter.choosePicture();
                    pictureType = 1;
                }
                break;
            case R.id.iv_card_front_picture:
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    presenter.choosePicture();
                    pictureType = 2;
                }
                break;
            case R.id.iv_card_contrary_picture:
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    presenter.choosePicture();
                    pictureType = 3;
                }
                break;
            case R.id.bt_submit:
                // The form is read before the progress check, so these fields are updated even
                // when the tap is ignored.
                realName = etRealname.getText().toString();
                cardNumber = etCardNumber.getText().toString();
                startDate = tvStartTime.getText().toString();
                endDate = tvEndTime.getText().toString();

                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    // When a record exists, only authId and the two dates are sent, and every
                    // check below plus the photo upload is skipped.
                    if(authId!=null&&!"".equals(authId)){
                        String jsonStr = "{" +
                                "\"authId\":\"" + authId +
                                "\",\"certificateBeginDate\":\"" + startDate +
                                "\",\"certificateEndDate\":\"" + endDate +
                                "\"}";
                        presenter.editAttestation(jsonStr);
                        return;

                    }
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtils.show("名字不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(cardNumber)) {
                        ToastUtils.show("身份证号码不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                        ToastUtils.show("身份证有效期时间不能为空");
                        return;
                    }
                    // Compares the yyyyMMdd numbers. If only the start date was picked in this
                    // session, the end value is still 0, so this check rejects the submission.
                    if (startTimeValue > endTimeValue) {
                        ToastUtils.show("身份证开始时间不能大于结束时间");
                        return;
                    }

                    if (TextUtils.isEmpty(inhandPicturePath) || TextUtils.isEmpty(frontPicturePath) || TextUtils.isEmpty(contraryPicturePath)) {
                        ToastUtils.show("身份证照片不能为空");
                        return;
                    }
                    // Shows the overlay before the upload starts; this blocks further taps here
                    // until hideProgress or submitCertificate hides it.
                    llProgressBar.setVisibility(View.VISIBLE);
                    presenter.uploadCertificateImages(inhandPicturePath, frontPicturePath, contraryPicturePath);


                }

                break;
        }
    }


}
