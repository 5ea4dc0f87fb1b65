/*
 * Collects a new user's avatar, nickname, gender and birthday, then a location and up to five
 * interest labels, and passes the whole profile to the presenter to save. The bound views report
 * taps to onViewClicked. The avatar image calls presenter.chooseAvatar, and camera or gallery
 * results under codes 101 and 102 are cropped under code 103 in onActivityResult. The confirm
 * button validates the form, requests labels and opens a hint popup. That popup leads straight to
 * the interest popup when location is on; otherwise it opens a city list, whose result is posted
 * to the server before the interest popup opens. Fields such as avatarPath, selectedTags and the
 * nickname watcher flags carry state between these steps.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.lljjcoder.citylist.CityListSelectActivity;
import com.lljjcoder.citylist.bean.CityInfoBean;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.InterestAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.global.MyApplication;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.image.RoundedCornersTransformation;
import com.norbevik.norbevik.presenter.login2.AccountPresenter;
import com.norbevik.norbevik.presenter.login.PerfectionInfoPresenter;
import com.norbevik.norbevik.ui.MainActivity;
import com.norbevik.norbevik.ui.activity.login.view.UserInterestView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.date.DatePickerPopup;
import com.norbevik.norbevik.utlis.ConstellationUtils;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.FileUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class PerfectionInfoActivity extends BaseActivity implements UserInterestView {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.bt_affirm)
    Button btAffirm;
    /**
     * Created in initView. The avatar, label and save requests in this class all go through it, so
     * none of them can run before initView.
     */
    private AccountPresenter presenter;
    /**
     * Stored by showInterests and read when the interest popup opens, so the grid shows whatever
     * list was stored last.
     */
    private List<UserInterestBean.ResultBean.ListBean> interests;
    /**
     * Pixel width measured in initView; the interest popup is made 60 pixels narrower than this.
     */
    private int screenWidth;
    /**
     * Index into the gender dialog's items. It is reset to 0 each time the dialog opens, to match
     * the preselected first item.
     */
    int selectedGender;
    /**
     * Set through showAvatar and read under request code 101 to locate the captured photo.
     */
    private Uri cameraUri;
    /**
     * Path of the saved, cropped avatar. It stays empty until a crop result arrives, and the
     * confirm button will not proceed while it is empty.
     */
    private String avatarPath;
    /**
     * Comma-terminated list of chosen labels, such as "a,b,". It is reset to empty each time the
     * interest popup opens and is sent unchanged to saveProfile.
     */
    private String selectedTags = "";
    /**
     * Nickname text before the latest edit, which the watcher restores when an emoji insertion is
     * rejected.
     */
    private String lastText;
    /**
     * True only while the rollback's own setText is being reported, so the watcher neither saves
     * nor checks that change.
     */
    private boolean ignoreTextChange;
    /**
     * Static, so it is built once when the class loads and every instance in the process shares
     * the same timestamp.
     */
    private static final String tempPhotoName = "temp_photo" + System.currentTimeMillis() + ".jpg";

    /**
     * Accepts tab, line feed, carriage return and the printable ranges, but no char from 0xD800 to
     * 0xDFFF. An emoji above 0xFFFF is stored as two surrogate chars in that gap, so each half
     * fails this test.
     */
    private boolean isValidXmlChar(char ch) {
        return (ch == 0)
                || (ch == 0x9)
                || (ch == 0xA)
                || (ch == 0xD)
                || (ch >= 0x20 && ch <= 0xD7FF)
                || (ch >= 0xE000 && ch <= 0xFFFD)
                || (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    /**
     * Starts the system crop activity on the given image and expects the result under code 103.
     * Because return-data is set, the cropped bitmap is read there from the "data" extra. The
     * read-permission flag lets the crop app open a content Uri it could not otherwise access.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        //调用剪切功能
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, new File(uri.getPath()));
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 103);
    }

    /**
     * Installs a watcher that rejects any inserted run of two or more chars containing a char that
     * fails isValidXmlChar. It restores the previous text and moves the cursor to its end.
     */
    private void addNicknameWatcher() {
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreTextChange) {
                    // The text is saved before each change, so a rejected insertion can
                    // be undone by restoring the whole previous text.
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreTextChange) {
                    if (count >= 2) {//表情符号的字符长度最小为2
                        // The inserted range is taken from the start of the change reported by
                        // the watcher.
                        CharSequence input = s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {
                            // The flag is set before setText so the change that setText causes is
                            // skipped. The nested onTextChanged for that restore lands in the else
                            // branch below and clears the flag before the next line runs.
                            ignoreTextChange = true;
                            ToastUtils.show("不支持输入Emoji表情符号");
                            etNickname.setText(lastText);
                            CharSequence text = etNickname.getText();
                            // Places the cursor after the restored text, so typing continues at
                            // its end.
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    ignoreTextChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true at the first char that fails isValidXmlChar, so a control char or any surrogate
     * half counts, not only emoji. An empty string returns false.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidXmlChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a modal hint centred on screen and dims the activity window to half alpha until the
     * hint is dismissed. Its confirm button picks the interest popup or the city list, depending
     * on whether location is on.
     */
    private void showHintPopup() {
        View hintPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_perfection_info_hint, null);
        // This button is looked up inside the popup layout. It shadows the bound btAffirm field,
        // which belongs to the activity layout.
        Button btAffirm = (Button) hintPopupView.findViewById(R.id.bt_affirm);

        final PopupWindow popupWindow = new PopupWindow(hintPopupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_perfection_info, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup can dismiss it, which then
        // runs the listener that restores full alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (isLocationEnabled()) {//判断定位功能是否开启
                    showInterestPopup();
                } else {
                    Intent intent = new Intent(PerfectionInfoActivity.this, CityListSelectActivity.class);
                    // The chosen city comes back with request code 100. No branch checks that
                    // code, so it is handled by the RESULT_OK branch of onActivityResult, which
                    // posts the location and then opens the interest popup.
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Shows the label grid in a popup 60 pixels narrower than the screen and dims the window as
     * the hint popup does. The user toggles up to five labels, and the popup's confirm button
     * sends the whole profile.
     */
    private void showInterestPopup() {
        View interestPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_perfection_info_interest, null);
        Button btAffirm = (Button) interestPopupView.findViewById(R.id.bt_affirm);
        GridView gridView = (GridView) interestPopupView.findViewById(R.id.gridView);
        InterestAdapter adapter = new InterestAdapter(this, interests);
        gridView.setAdapter(adapter);
        ImageView closeView = (ImageView) interestPopupView.findViewById(R.id.iv_close);

        final PopupWindow popupWindow = new PopupWindow(interestPopupView,
                screenWidth - 60,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_perfection_info, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        selectedTags = "";
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The count belongs to this listener, so it starts again at 0 each time the popup
            // opens, and selectedTags is cleared with it.
            int selectedCount;//最多只能添加5个标签

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout viewGroup = (LinearLayout) view;
                TextView tvInternal = (TextView) viewGroup.getChildAt(0);
                int currentTextColor = tvInternal.getCurrentTextColor();
                // Selection state is read from the label's text colour. White means selected, so a
                // tap on a white label deselects it, and any other colour counts as unselected.
                if (currentTextColor != getResources().getColor(R.color.white)) {
                    // At five selections, a tap on another unselected label only shows a toast;
                    // its colour and the count stay unchanged.
                    if (selectedCount < 5) {
                        tvInternal.setTextColor(getResources().getColor(R.color.white));
                        tvInternal.setBackgroundResource(R.drawable.hot_search_select_shape);
                        String text = tvInternal.getText().toString();
                        selectedTags = selectedTags + text + ",";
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
                    tvInternal.setTextColor(getResources().getColor(R.color.black));
                    tvInternal.setBackgroundResource(R.drawable.hot_search_default_shape);
                    String text = tvInternal.getText().toString();
                    // Prefixing a comma lets the first label match the same ",text," pattern as
                    // the others. For example, removing b from "a,b,c," gives ",a,b,c,", then
                    // ",a,c,", then "a,c,"; removing a gives ",b,c," and then "b,c,".
                    selectedTags = ("," + selectedTags).replace("," + text + ",", ",").substring(1);
                    selectedCount--;
                }
            }
        });

        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = etNickname.getText().toString();
                String gender = tvGender.getText().toString();
                String birthday = tvBirthday.getText().toString();
                String sex;
                String birth;
                String xingzuo;
                // A gender label still showing its placeholder maps to "0", the dialog's first
                // item maps to "1", and anything else maps to "2".
                if (gender.equals("性别")){
                    sex = "0";
                }else if (gender.equals("男")){
                    sex = "1";
                }else {
                    sex = "2";
                }
                // showBirthdayPicker writes the birthday text as year-month-day, a comma, then the
                // constellation. Splitting on the comma gives the date for birth and the
                // constellation for xingzuo. The placeholder gives empty strings for both.
                if (birthday.equals("生日")){
                    birth = "";
                }else {
                    String[] array = birthday.split(",");
                    birth = array[0];
                }
                if (birthday.equals("生日")){
                    xingzuo = "";
                }else {
                    String[] array = birthday.split(",");
                    xingzuo = array[1];
                }
                // Saved with whatever labels are selected; if none are selected, selectedTags is
                // empty.
                presenter.saveProfile(nickname, sex, birth, xingzuo, avatarPath, selectedTags);
                popupWindow.dismiss();
            }
        });

        // Closing discards the selection without saving. selectedTags is cleared the next time the
        // popup opens.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens a date picker preset to January 1 of the current year. The chosen date is written into
     * tvBirthday together with its constellation.
     */
    private void showBirthdayPicker() {
        DatePickerPopup picker = new DatePickerPopup(this, true, Calendar.getInstance().get(Calendar.YEAR) + "");
        picker.setDate(Calendar.getInstance().get(Calendar.YEAR) + "", "1", "1");
        picker.showAtLocation(tvBirthday, Gravity.BOTTOM, 0, 0);

        picker.setOnDateSelectListener(new DatePickerPopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // Single-digit month and day get a leading zero, so a pick of 1990, 5, 3 becomes
                // "1990-05-03". ConstellationUtils receives the padded values.
                if (month.length() != 2) {
                    month = "0" + month;
                }
                if (day.length() != 2) {
                    day = "0" + day;
                }
                tvBirthday.setText(year + "-" + month + "-" + day + "," + ConstellationUtils.getConstellation(month,day));
            }
        });
    }

    /**
     * Only the positive button copies the chosen item into tvGender, so cancelling keeps the
     * previous text or the placeholder.
     */
    private void showGenderDialog() {
        final String[] items = {"男", "女"};
        selectedGender = 0;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择您的性别");
        dialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedGender = which;
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectedGender is still 0 if the user confirmed without tapping an item, so the
                // first item is used.
                tvGender.setText(items[selectedGender]);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True only when external storage is mounted read-write. The camera branch of onActivityResult
     * needs this before it reads the captured file.
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void showAvatar(Uri cameraUri) {
        // Only stores the Uri; nothing is shown until the code 101 result is cropped.
        this.cameraUri = cameraUri;
    }

    @Override
    public void showInterests(List<UserInterestBean.ResultBean.ListBean> interests) {
        this.interests = interests;
    }

    /**
     * 判断是否开启了定位功能
     *
     * @return true 开启 false 未开启
     */
    public boolean isLocationEnabled() {
        // From API 19, the LOCATION_MODE setting decides, and a missing setting counts as off.
        // Earlier versions count location as on when the allowed-providers string is non-empty.
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Opens the main screen, then sets result code 100 and finishes. The result is set before
        // finish so it is delivered with this activity's exit.
        startActivity(new Intent(this, MainActivity.class));
        setResult(100, new Intent());
        finish();
    }

    @Override
    public void showMessage(final String message) {
        // Posts the toast to the UI thread, so callers need not be on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_perfection_info;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("完善信息");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // Everything that calls presenter depends on this line having run; initView also records
        // the width used by the interest popup and installs the nickname watcher.
        presenter = new PerfectionInfoPresenter(this);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        addNicknameWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 102 is a gallery pick: the picked Uri goes straight to cropping, and a null intent
        // does nothing.
        if (requestCode == 102) {
            if (intent != null) {
                Uri uri = intent.getData();
                cropImage(uri);
            }
        } else if (requestCode == 101) {
            // Code 101 is a camera capture into cameraUri. The file path is looked up through
            // MediaStore, a non-empty file is cropped, and an empty one is deleted.
            if (isSdCardMounted() && cameraUri != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(cameraUri, proj, null, null, null);
                // 获取图片路径所在列的索引
                int column_index = cursor.getColumnIndex(proj[0]);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();
                // 最后根据索引值获取图片路径
                String path = cursor.getString(column_index);
                cursor.close();
                DebugLog.logMessage(path);
                File file = new File(path);
                if (file.length() > 0) {
                    cropImage(cameraUri);
                } else {
                    file.delete();
                }
            } else {
                // Reached when storage is not mounted or no cameraUri was stored; the user sees a
                // toast and nothing is cropped.
                if (MyApplication.getInstance() != null) {
                    ToastUtils.show("未找到存储卡，无法存储照片！");
                }
            }
        } else if (requestCode == 103) {
            // Code 103 carries the cropped bitmap. It gets rounded corners, is saved as
            // temphead.jpg so avatarPath becomes non-empty, and is shown in ivIcon.
            if (intent != null) {
                Bitmap bitmap = intent.getParcelableExtra("data");
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(this, 120f);
                Bitmap toTransform = transformation.transformDefault(new BitmapPoolAdapter(), bitmap);
                avatarPath = FileUtils.saveBitmap(this, "temphead.jpg", toTransform);
                ivIcon.setImageBitmap(toTransform);
            }
        } else if (resultCode == RESULT_OK && intent != null) {
            //获取返回结果
            CityInfoBean cityInfoBean = intent.getExtras().getParcelable("cityinfo");
            if (cityInfoBean != null) {
                // Any other request that returns RESULT_OK with data is treated as the city list
                // result. The city name is stored under "city", and the coordinates are posted as
                // a JSON body with lon and lat fields.
                final String cn = cityInfoBean.getName();
                final String ldd = cityInfoBean.getLongitude();
                final String lat = cityInfoBean.getLatitude();
                SpUtils.put("city", cn);
                String content = "{\"lon\":\"" + ldd + "\", \"lat\":\"" + lat + "\"}";
                ApiClient.getApiService().updateLocation(content).send(new NetListener() {
                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }

                    @Override
                    public void onResponse(NetEvent event, Call call) {
                        String json = (String) event.getObj();
                        String code = JSONObject.parseObject(json).getString("code");
                        // On code "200", each coordinate's fractional part is cut to seven digits,
                        // so "39.123456789" becomes "39.1234567". Both values must contain a dot,
                        // since lats[1] and ldds[1] are read. The pair is stored under "long_lati"
                        // as latitude, hyphen, longitude, and then the interest popup opens.
                        if (code.equals("200")) {
                            String[] lats = lat.split("\\.");
                            String[] ldds = ldd.split("\\.");
                            String lastLat;
                            String lastLdd;
                            if (lats[1].length() > 7) {
                                lastLat = lats[0] + "." + lats[1].substring(0, 7);
                            } else {
                                lastLat = lat;
                            }
                            if (ldds[1].length() > 7) {
                                lastLdd = ldds[0] + "." + ldds[1].substring(0, 7);
                            } else {
                                lastLdd = ldd;
                            }
                            SpUtils.put("long_lati", lastLat + "-" + lastLdd);
                            showInterestPopup();
                        } else {
                            // Any other code shows the server's message, and the interest popup is
                            // not opened.
                            String message = JSONObject.parseObject(json).getString("message");
                            ToastUtils.show(message);
                        }
                    }
                });
            }
        } else {
            // Results that match no branch, such as a cancelled city list, are passed to the base
            // class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and its grant are checked. Storage under 1000 leads to
        // pickFromGallery, camera under 101 to capturePhoto, and storage under 100 to takePhoto; a
        // denial does nothing.
        if (requestCode == 1000 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.pickFromGallery();
        }
        if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
            presenter.capturePhoto();
        }
        if (requestCode == 100 && permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.takePhoto();
        }
    }

    @OnClick({R.id.iv_icon, R.id.tv_gender, R.id.tv_birthday, R.id.bt_affirm})
    public void onViewClicked(View view) {
        // Taps on the four bound views arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_icon:
                presenter.chooseAvatar();
                break;
            case R.id.tv_gender:
                showGenderDialog();
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.bt_affirm:
                String nickname = etNickname.getText().toString();
                String gender = tvGender.getText().toString();
                String birthday = tvBirthday.getText().toString();
                // The checks run in the order avatar, nickname, gender, birthday, and only the
                // first failure is reported. When all four pass, the hint popup opens and labels
                // are requested with dictionariesId "label".
                if (TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.show("头像不能为空");
                } else if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show("请输入您的昵称");
                } else if ("性别".equals(gender)) {
                    ToastUtils.show("请选择您的性别");
                } else if ("生日".equals(birthday)) {
                    ToastUtils.show("请选择您的生日");
                } else {
                    showHintPopup();
                    String content = "{\"dictionariesId\":\"label\"}";
                    presenter.loadInterests(content);
                }
                break;
        }
    }
}
