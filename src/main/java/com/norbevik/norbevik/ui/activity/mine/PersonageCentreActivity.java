/*
 * Edits the user's profile. The presenter is asked for the current info, which is shown in text
 * and image views, and the user can then change the avatar, nickname, gender, birthday and
 * interest tags. The result is sent back as one JSON string. A new avatar comes from the camera or
 * gallery, passes through a system crop step, and is saved as a JPEG whose path is held in
 * photoPath. On confirm, a set photoPath makes the presenter upload that file and onHeadUploaded
 * builds the JSON with the URL it receives; otherwise the JSON is built at once with the stored
 * headUrl.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.presenter2.FilePresenter;
import com.norbevik.norbevik.presenter.impl.MinePresenter;
import com.norbevik.norbevik.adapter.InterestAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.global.MyApplication;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.view.MineView;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.date.DatePickerPopup;
import com.norbevik.norbevik.utlis.ConstellationUtils;
import com.norbevik.norbevik.utlis.FileUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class PersonageCentreActivity extends BaseActivity implements MineView {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.ll_interest)
    LinearLayout llInterest;
    @BindView(R.id.bt_affirm)
    Button btAffirm;
    /**
     * Created as a MinePresenter in initView; every load, upload and update call goes through it,
     * and its results come back through the MineView callbacks below.
     */
    private FilePresenter presenter;
    /**
     * Sex code from the server, stored in showMineInfo; while it is empty the gender row opens the
     * choice dialog, and once it holds a value the row does nothing.
     */
    private String sex;
    /**
     * Screen width in pixels, read in initView; the interest popup is made 60 pixels narrower than
     * this.
     */
    private int screenWidth;
    private List<UserInterestBean.ResultBean.ListBean> interests;
    /**
     * Chosen tag texts, each followed by a comma, for example "music,film,"; reset whenever the
     * interest popup opens.
     */
    private String selectedInterests = "";
    /**
     * Index into the gender dialog's array: 0 is 女 (female), 1 is 男 (male). Starts at 0, matching
     * the item the dialog preselects.
     */
    int selectedGender;
    /**
     * Avatar path as returned by the server; sent back unchanged as head_url when no new photo was
     * chosen.
     */
    private String headUrl;
    /**
     * Set by the presenter through setPhotoUri; the request-109 result reads the image file behind
     * it.
     */
    private Uri photoUri;
    /**
     * Local file to upload on confirm; set from the photo URI and replaced by the saved crop. Null
     * or empty means no new avatar.
     */
    private String photoPath;

    @Override
    public int getLayout() {
        return R.layout.activity_personage_centre;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("修改资料");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // Must exist before loadPersonalInfo runs, since that call goes straight to it.
        presenter = new MinePresenter(this);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        presenter.loadMineInfo();
    }


    /**
     * 裁剪图片
     */
    private void startCrop(Uri uri) {
        // Asks the system crop activity for a square 250 by 250 JPEG; with return-data set, the
        // cropped bitmap comes back in the result's "data" extra, which the 111 branch of
        // onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 去除人脸检测
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, new File(uri.getPath()));
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nickname screen's reply is recognised only by result code 666, whatever the request
        // code, and this test runs first, so it takes priority over every request-code branch.
        if (resultCode == 666 && data != null) {
            String nickname = data.getStringExtra("nickname");
            tvNickname.setText(nickname);
        } else if (requestCode == 110) {
            if (data != null) {
                // A picked image: its content URI goes straight to cropping.
                Uri originalUri = data.getData();
                startCrop(originalUri);
            }
        } else if (requestCode == 109) {
            // Camera result: the file path behind photoUri is looked up in the media store's DATA
            // column. An empty file means no photo was taken, so it is deleted instead of cropped.
            if (isSdCardMounted() && photoUri != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualImageCursor = getContentResolver().query(photoUri, proj, null, null, null);
                actualImageCursor.moveToFirst();
                String img_path = actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]));
                actualImageCursor.close();
                File photoFile = new File(img_path);
                if (photoFile.length() > 0) {
                    startCrop(photoUri);
                } else {
                    photoFile.delete();
                }
            } else {
                // Reached when no storage card is mounted or the presenter never set photoUri.
                if (MyApplication.getInstance() != null) {
                    ToastUtils.show("未找到存储卡，无法存储照片！");
                }
            }
        } else if (requestCode == 111) {
            if (data != null) {
                // Bitmap returned by the crop step; it is saved as temphead.jpg, and that path
                // replaces photoPath, so confirm uploads the cropped image.
                Bitmap bitmap = data.getParcelableExtra("data");
                photoPath = FileUtils.saveBitmap(this, "temphead.jpg", bitmap);
                ivIcon.setImageBitmap(bitmap);
                ivBackground.setImageBitmap(bitmap);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and its result are checked. Request 1000 (storage) leads to
        // the gallery and 101 (camera) to the camera. Request 100 (storage) leads on to the camera
        // permission check, so taking a photo needs both grants in turn.
        if (requestCode == 1000 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openGallery();
            }
        } else if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                presenter.takePhoto();
            }
        } else if (requestCode == 100 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.checkCameraPermission();
            }
        }
    }

    private void showGenderDialog() {
        // Order matters: index 0 is 女 and index 1 is 男, and selectedGender stores this index.
        final String[] genders = {"女", "男"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonageCentreActivity.this);//创建单选对话框
        builder.setTitle("请选择您的性别");
        builder.setSingleChoiceItems(genders, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectedGender = which;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Tapping a list item only stores the index; the gender text changes only when OK
                // is pressed.
                if (selectedGender != -1) {
                    tvGender.setText(genders[selectedGender]);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.show();
    }

    @OnClick({R.id.ll_gender, R.id.iv_icon, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_interest, R.id.bt_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gender:
                // Gender can be chosen only while the server had no sex value; after that the row
                // is inert.
                if (TextUtils.isEmpty(sex)){
                    showGenderDialog();
                }
                break;
            case R.id.iv_icon:
                presenter.chooseAvatar();
                break;
            case R.id.ll_nickname:
                Intent intent = new Intent(PersonageCentreActivity.this, AmendNicknameActivity.class);
                // Request code 1 is not checked in onActivityResult; the reply is matched by its
                // result code instead.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_birthday:
                // The picker opens on 1 January of the current year.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                final DatePickerPopup datePicker = new DatePickerPopup(PersonageCentreActivity.this,true, year + "");
                datePicker.setDate(year + "", "1", "1");
                datePicker.showAtLocation(tvBirthday, Gravity.BOTTOM, 0, 0);
                datePicker.setOnDateSelectListener(new DatePickerPopup.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Pads single-digit parts, so month "3" and day "7" give "-03-07"; the
                        // padded month and day also feed the star-sign lookup.
                        if (month.length() != 2) {
                            month = "0" + month;
                        }
                        if (day.length() != 2) {
                            day = "0" + day;
                        }
                        tvBirthday.setText(year + "-" + month + "-" + day);
                        tvXingzuo.setText(ConstellationUtils.getConstellation(month, day));
                        // Age counts the birth year itself: a birth year ten years before the
                        // current year shows 11.
                        tvAge.setText((Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year) + 1) + "");
                    }
                });
                break;
            case R.id.ll_interest:
                showInterestPopup();
                break;
            case R.id.bt_affirm:
                // With no new avatar, the profile JSON is built here with the old headUrl. With a
                // new avatar only the file is uploaded here, and an empty file sends nothing.
                if (photoPath == null || "".equals(photoPath)) {
                    String nickname = tvNickname.getText().toString();
                    String gender = tvGender.getText().toString();
                    String sex = "0";
                    // Gender text maps to the server code: 男 to "1", 女 to "2", and anything else,
                    // such as an empty view, to "0".
                    if ("男".equals(gender)) {
                        sex = "1";
                    } else if ("女".equals(gender)) {
                        sex = "2";
                    }
                    String birthday = tvBirthday.getText().toString();
                    String xingzuo = tvXingzuo.getText().toString();
                    String interest = tvInterest.getText().toString();
                    // Only the nickname goes through JSONObject.quote, which adds the quotes and
                    // escapes; the other values are placed between literal quotes as they stand.
                    String info = "{\"nick_name\":" + JSONObject.quote(nickname) + ", \"sex\":\"" + sex + "\", \"birthday\":\"" + birthday + "\", \"xingzuo\":\"" + xingzuo + "\",\"head_url\":\"" + headUrl + "\",\"label\":\"" + interest + "\"}";
                    presenter.updateUserInfo(info);
                } else {
                    File file = new File(photoPath);
                    if (file.length() > 0) {
                        presenter.uploadFile(file);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showInterestPopup() {
        // Each opening starts a fresh selection, and the tag grid is rebuilt from the interests
        // list that arrives after showMineInfo.
        selectedInterests = "";
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_perfection_info_interest, null);
        final Button btAffirm = (Button) inflate.findViewById(R.id.bt_affirm);
        GridView gridView = (GridView) inflate.findViewById(R.id.gridView);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        gridView.setAdapter(new InterestAdapter(this, interests));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The counter lives in this listener, so it restarts at 0 each time the popup opens,
            // and selectedInterests is cleared at the same time.
            int selectedCount;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                LinearLayout linearLayout = (LinearLayout) view;
                TextView textView = (TextView) linearLayout.getChildAt(0);
                int textColor = textView.getCurrentTextColor();
                // A tag counts as selected when its text is white; that colour is the only record
                // of each tag's state.
                if (textColor != getResources().getColor(R.color.white)) {
                    // At most five tags can be selected; a sixth tap only shows a toast.
                    if (selectedCount < 5) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.hot_search_select_shape);
                        String interest = textView.getText().toString();
                        selectedInterests = selectedInterests + interest + ",";
                        selectedCount++;
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("最多只能添加5个标签");
                            }
                        });
                    }
                } else {
                    textView.setTextColor(getResources().getColor(R.color.brown));
                    textView.setBackgroundResource(R.drawable.hot_search_default_shape);
                    String interest = textView.getText().toString();
                    // Removes the whole "tag," entry, so a tag whose text ends another tag's text
                    // leaves that other tag in place.
                    selectedInterests = ("," + selectedInterests).replace("," + interest + ",", ",").substring(1);
                    selectedCount--;
                }
            }
        });
        final PopupWindow popupWindow = new PopupWindow(inflate, screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_perfection_info, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims this activity's window to half opacity while the popup shows; the dismiss listener
        // restores full opacity however the popup is closed.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the trailing comma, so "music,film," shows as "music,film"; with nothing
                // selected, the old label text stays.
                if (!TextUtils.isEmpty(selectedInterests)) {
                    tvInterest.setText(selectedInterests.substring(0, selectedInterests.length() - 1));
                }
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void setPhotoUri(Uri uri) {
        // Setting photoPath here makes a later confirm take the upload branch, even before any
        // crop has replaced it.
        photoUri = uri;
        photoPath = uri.getPath();
    }

    @Override
    public void onHeadUploaded(String headUrl) {
        // Builds the same JSON as the no-photo branch of onViewClicked, but with the URL passed in
        // here as head_url; the headUrl field keeps its loaded value.
        String nickname = tvNickname.getText().toString();
        String gender = tvGender.getText().toString();
        String sex = "0";
        if ("男".equals(gender)) {
            sex = "1";
        } else if ("女".equals(gender)) {
            sex = "2";
        }
        String birthday = tvBirthday.getText().toString();
        String xingzuo = tvXingzuo.getText().toString();
        String interest = tvInterest.getText().toString();
        String info = "{\"nick_name\":" + JSONObject.quote(nickname) + ", \"sex\":\"" + sex + "\", \"birthday\":\"" + birthday + "\", \"xingzuo\":\"" + xingzuo + "\",\"head_url\":\"" + headUrl + "\",\"label\":\"" + interest + "\"}";
        presenter.updateUserInfo(info);
    }

    @Override
    public void showMineInfo(MineInfoBean.ResultBean mineInfo) {
        // Keeps the head path and sex code for later: headUrl is reused on confirm when there is
        // no new photo, and sex decides whether gender may be edited.
        headUrl = mineInfo.getHead_url();
        sex = mineInfo.getSex();
        // The same image fills the background and the round icon; only the icon gets a placeholder
        // and an error image.
        ApiClient.loadImage("http://images.example/" + mineInfo.getHead_url(), ivBackground, 0, 0);
        ApiClient.loadImage("http://images.example/" + mineInfo.getHead_url(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
        tvNickname.setText(mineInfo.getNick_name());
        // Codes other than "1" and "2" leave the gender text as it was.
        if ("1".equals(sex)) {
            tvGender.setText("男");
        } else if ("2".equals(sex)) {
            tvGender.setText("女");
        }
        tvBirthday.setText(mineInfo.getBirthday());
        tvXingzuo.setText(mineInfo.getXingzuo());
        tvAge.setText(mineInfo.getAge());
        tvInterest.setText(mineInfo.getLabel());
        // The tag list for the interest popup is requested only after the user info has arrived.
        presenter.loadInterests("{\"dictionariesId\":\"label\"}");
    }

    @Override
    public void showMessage(String message) {
        // Posts to the UI thread, so the presenter can report from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.show("资料修改成功");
        // Closes the screen only after the update has succeeded.
        finish();
    }

    @Override
    public void showInterests(List<UserInterestBean.ResultBean.ListBean> list) {
        // Kept for the interest popup's grid adapter.
        this.interests = list;
    }

    /**
     * 判断sdcard是否已挂载
     */
    private boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts; a read-only card or any other state returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
