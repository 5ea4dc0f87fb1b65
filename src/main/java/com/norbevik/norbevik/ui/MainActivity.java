/*
 * Runs the app's main screen: a bottom radio group switches tab fragments that are created on
 * first use and shown in one container, while the posting tab runs a permission chain and then
 * opens the posting screen. On creation it locks portrait, styles the status bar by device model,
 * binds views, starts a startup permission chain, uploads the stored location when a token is
 * saved, connects to RongIM and registers a notification receiver that onDestroy unregisters. Each
 * permission request code has a branch in onRequestPermissionsResult that, on grant, moves to the
 * next step. Results from other screens either reset to the home tab, send the user to login, or
 * store a picked city's coordinates and post its name on EventBus.
 */
package com.norbevik.norbevik.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.lljjcoder.citylist.bean.CityInfoBean;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.global.MyApplication;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.receiver.SealNotificationReceiver;
import com.norbevik.norbevik.ui.activity.login.LoginActivity;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.feagment.find.FindFrgment;
import com.norbevik.norbevik.ui.feagment.home.HomeFrgment;
import com.norbevik.norbevik.ui.feagment.mine.MineFagment;
import com.norbevik.norbevik.ui.feagment.news.NewsFrgment;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.DeviceUtils;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.StatusBarUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_posted)
    RadioButton rbPosted;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Badge shown when a message arrives while any tab other than news is current, and hidden when
     * the news tab is opened.
     */
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    private FragmentManager fragmentManager;
    /**
     * One slot per radio group child, sized in initView and filled on first visit by showFragment;
     * slot 2 stays empty because the posting tab opens an activity instead of a fragment.
     */
    private Fragment[] fragments;
    /**
     * Stays -1 until the first showFragment call; the message listener reads it, and a value of 3
     * (news tab) keeps the badge hidden.
     */
    private int currentIndex = -1;
    private String cachedValue = "";
    private SealNotificationReceiver seaReceiver;

    /**
     * Swaps the visible tab: returns early when the index is already shown, creates the fragment
     * on first visit, hides the previous one, then shows or adds the new one. For example, going
     * from 0 to 3 the first time hides fragments[0] and adds a new NewsFrgment into fl_content;
     * going back to 0 shows the home fragment that was already added. Needs the fragments array
     * from initView.
     */
    private void showFragment(int index) {
        if (index == this.currentIndex) return; // return if current index is showing;
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new HomeFrgment();
                    break;
                case 1:
                    fragments[index] = new FindFrgment();
                    break;
                case 3:
                    fragments[index] = new NewsFrgment();
                    break;
                case 4:
                    fragments[index] = new MineFagment();
                    break;
                default:
                    break;
            }
        }
        FragmentTransaction t = fragmentManager.beginTransaction();
        // With -1 nothing has been shown yet, so there is nothing to hide on the first call.
        if (currentIndex != -1) {
            t.hide(fragments[currentIndex]);
        }
        // A fragment that is already added is only shown again, because adding the same fragment
        // twice makes FragmentManager throw.
        if (fragments[index].isAdded()) {
            t.show(fragments[index]);
        } else {
            t.add(R.id.fl_content, fragments[index]);
        }
        t.commit();
        // Set right after commit, even though the transaction runs later, so a repeated click on
        // the same tab hits the early return.
        currentIndex = index;

    }

    private LocationHelper locationHelper;
    /**
     * Time in milliseconds of the back press that showed the exit toast; onBackPressed compares
     * against it.
     */
    long lastBackPressTime;

    /**
     * Connects to RongIM with the saved token and installs a listener for incoming messages. The
     * work happens only when the app's package name equals the current process name, so other
     * processes of the app skip it.
     */
    private void connectRongIm(final String token) {
        // 当前 App 的包名
        String curProcessName = this.getApplicationInfo().packageName;
        String processName = MyApplication.getProcessName(getApplicationContext());

        if (curProcessName.equals(processName)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    DebugLog.logMessage("token出错!!");
                }

                @Override
                public void onSuccess(String s) {
                    DebugLog.logMessage(s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    DebugLog.logMessage("" + errorCode);
                }
            });
            RongIM.getInstance();
            // For every received message: shows or hides the badge, then, if a location is stored,
            // asks the server for the sender's profile and installs a user info provider for that
            // sender.
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int i) {
                    DebugLog.logMessage(message.toString());
                    DebugLog.logMessage("" + i);

                    // The badge is a view, so the listener posts this work to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentIndex == 3) {
                                ivRemind.setVisibility(View.GONE);
                            } else {
                                ivRemind.setVisibility(View.VISIBLE);
                            }
                            // The stored location is expected in the form "lat-lon". For example,
                            // "31.2304-121.4737" gives lat 31.2304 and lon 121.4737. If the value
                            // is empty or has no '-', the sender lookup is skipped.
                            final String location = locationHelper.getLocation();
                            if (TextUtils.isEmpty(location) || location.split("-").length < 2) {
                                return;
                            }

                            // The JSON is built by joining strings. For target "42" and location
                            // "31.2304-121.4737" it becomes {"memberId":"42", "lat":"31.2304",
                            // "lon":"121.4737"}.
                            String param = "{\"memberId\":\"" + message.getTargetId() + "\", " + "\"lat\":\"" + location.split("-")[0] + "\", " + "\"lon\":\"" + location
                                    .split("-")[1] + "\"}";
                            ApiClient.getApiService().getUserCentre(param).send(new NetListener() {
                                @Override
                                public boolean onEvent(NetEvent netEvent) {
                                    return false;
                                }

                                @Override
                                public void onResponse(NetEvent netEvent, Call call) {
                                    final UserCentreBean bean = (UserCentreBean) netEvent.getObj();
                                    // Code 200 with a result installs the provider; any other code
                                    // shows the server's message as a toast.
                                    if (bean.getCode() == 200) {
                                        if (bean.getResult() != null) {
                                            // Each incoming message replaces the user info
                                            // provider. The provider returns the sender fetched by
                                            // this request only when asked for that sender's id.
                                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                                @Override
                                                public UserInfo getUserInfo(String s) {
                                                    // The member id is turned into text with + "" before
                                                    // it is compared with the id RongIM asks about.
                                                    if (!(bean.getResult().getMemberId() + "").equals(s)) {
                                                        return null;
                                                    }
                                                    return new UserInfo(bean.getResult().getMemberId() + "", bean.getResult().getNickName(), Uri.parse
                                                            ("http://img.appserver.example/" + bean.getResult().getHeadUrl()));
                                                }
                                            }, true);
                                        }
                                    } else {
                                        ToastUtils.show(bean.getMessage());
                                    }
                                }
                            });

                        }
                    });
                    return false;
                }
            });
        }
    }

    /**
     * Uploads the stored "lat-lon" location to the updateMyLocation endpoint on a pool thread, but
     * only when a location and a login token are saved. The body puts lon first:
     * "31.2304-121.4737" is sent as {"lon":"121.4737", "lat":"31.2304"}.
     */
    private void updateLocation() {
        final String location = locationHelper.getLocation();
        if (!TextUtils.isEmpty(location)) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Adding "" turns the stored value into a string, so a token that was never
                    // saved gives "" and the upload is skipped.
                    if (!TextUtils.isEmpty(SpUtils.get("token", "") + "")) {
                        OkHttpClient okHttpClient = new OkHttpClient();
                        // The base address comes from the "norbevik.server" system property, with
                        // a built-in default, and the token goes in a "token" header.
                        Request request = new Request.Builder().url(System.getProperty("norbevik.server", "https://api.appserver.example/app") + "/dynamic/auth/updateMyLocation").addHeader("token",
                                        SpUtils.get("token", "") + "").post(RequestBody
                                .create(MediaType.parse("application/json;charset=UTF-8"), "{\"lon\":\"" + location.split("-")[1] + "\", \"lat\":\"" + location.split("-")[0] +
                                        "\"}"))
                                .build();
                        Call call = okHttpClient.newCall(request);
                        // enqueue runs the call on OkHttp's own threads; a failure is ignored and
                        // a response body is only logged.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                DebugLog.logMessage(response.body().string());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Starts the startup chain: storage (100), then call phone (101), location (102) and contacts
     * (103). Each step moves straight to the next when its permission is already granted;
     * otherwise onRequestPermissionsResult continues the chain only on a grant. Below API 23
     * nothing is requested.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                requestCallPhonePermission();
            }
        }
    }

    private void requestCallPhonePermission() {
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        int locationPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission
                .ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, 102);
        } else {
            requestContactsPermission();
        }
    }

    /**
     * Last link of the startup chain. If contacts are already granted nothing more happens; a
     * fresh grant instead makes onRequestPermissionsResult post "1009" on EventBus.
     */
    private void requestContactsPermission() {
        int contactsPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission
                .READ_CONTACTS);
        if (contactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_CONTACTS}, 103);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it reads radiogroup. The array length is the number
     * of radio group children, so tab indices 0 to 4 need five children in the layout.
     */
    public void initView() {
        fragments = new Fragment[radiogroup.getChildCount()];
        requestStoragePermission();
        showFragment(0);
        rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye2x), null, null);
    }

    /**
     * Posting chain: storage (1000), then camera (1001) and record audio (1002), and only when all
     * are granted does PostedActivity open. Below API 23 it opens at once. A denial at any step
     * ends the chain without opening the screen.
     */
    public void checkPostPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                requestCameraPermission();
            }
        } else {
            startActivity(new Intent(this, PostedActivity.class));

        }
    }

    public void requestCameraPermission() {
        int hasCamera = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
        if (hasCamera != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission
                    .CAMERA}, 1001);
        else {
            requestRecordAudioPermission();
        }
    }

    public void requestRecordAudioPermission() {
        int hasRecordAudio = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO);
        if (hasRecordAudio != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission
                    .RECORD_AUDIO}, 1002);
        } else {
            startActivity(new Intent(this, PostedActivity.class));
        }
    }

    /**
     * Handles two custom result codes before the city picker result. 4931 with data resets to the
     * home tab and its icons; 886 with data opens LoginActivity and finishes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4931 && data != null) {
            showFragment(0);
            rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye2x), null, null);
            rbFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.faxian), null, null);
            rbNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiaoxi), null, null);
            rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.wode), null, null);
            // Returning here keeps the city handling below from running for this result.
            return;
        } else if (resultCode == 886 && data != null) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        // The picked city arrives as a "cityinfo" parcelable in the extras; without it nothing is
        // stored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // 获取省市区返回信息
            final CityInfoBean cityInfo = bundle.getParcelable("cityinfo");
            if (cityInfo != null) {
                String xian = cityInfo.getName();
                String lat = cityInfo.getLongitude();
                String lon = cityInfo.getLatitude();
                // Each coordinate must contain a '.', because index 1 of the split is read. A
                // fractional part longer than 7 digits is cut to 7, for example "121.473701234"
                // becomes "121.4737012".
                String[] temp = lon.split("\\.");
                String[] temp1 = lat.split("\\.");
                if (temp[1].length() > 7) {
                    lon = temp[0] + "." + temp[1].substring(0, 7);
                }
                if (temp1[1].length() > 7) {
                    lat = temp1[0] + "." + temp1[1].substring(0, 7);
                }
                // The value from getLatitude is stored first and the one from getLongitude second,
                // joined by '-'.
                SpUtils.put("long_lati", lon + "-" + lat);
                // The city name is posted on EventBus for any subscriber.
                EventBus.getDefault().post(xian);
            }
        }
    }

    /**
     * Exits only on a second press within 2000 ms. A press at 10000 shows the toast; one at 11500
     * (1500 later) exits; one at 12500 (2500 later) shows the toast again and becomes the new
     * reference time.
     */
    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = curTime;
            ToastUtils.show("再按一次返回键退出");
        }
    }

    /**
     * Order matters: the layout is set before ButterKnife.bind, bind runs before initView reads
     * radiogroup, and locationHelper exists before updateLocation and connectRongIm read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtils.setStatusBar(this);
        // Two specific model strings pick status bar modes 1 and 2; every other model gets mode 3.
        if ("MIUUI".equals(DeviceUtils.getModel())) {
            StatusBarUtils.setStatusBarMode(this, 1);
        } else if ("Flyme".equals(DeviceUtils.getModel())) {
            StatusBarUtils.setStatusBarMode(this, 2);
        } else {
            StatusBarUtils.setStatusBarMode(this, 3);
        }
        locationHelper = new LocationHelper(this);
        ButterKnife.bind(this);
        initView();
        updateLocation();
        connectRongIm(SpUtils.get("ry_token", "") + "");
        // The receiver is registered here and unregistered in onDestroy.
        seaReceiver = new SealNotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norbevik.norbevik");
        registerReceiver(seaReceiver, filter);
    }

    /**
     * Unregisters the receiver from onCreate and logs out of RongIM.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(seaReceiver);
        RongIM.getInstance().logout();
    }

    /**
     * Each block checks its request code, that both arrays are non-empty (a cancelled request
     * gives empty arrays), and that the first entry is the expected permission and was granted;
     * only then does the chain move on. Startup codes are 100 to 103 and posting codes 1000 to
     * 1002.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 103 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.READ_CONTACTS) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post("1009");
            }
        }
        if (requestCode == 102 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestContactsPermission();
            }
        }
        if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            }
        }
        if (requestCode == 100 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCallPhonePermission();
            }
        }
        if (requestCode == 1002 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                startActivity(new Intent(MainActivity.this, PostedActivity.class));
            }
        }
        if (requestCode == 1001 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                requestRecordAudioPermission();
            }
        }
        if (requestCode == 1000 && permissions.length != 0 && grantResults.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the integer 10086 on EventBus on every resume, for any subscriber.
        EventBus.getDefault().post(10086);
    }

    /**
     * Each fragment tab sets its own highlighted icon, sets the other three to their plain icons,
     * and shows its fragment. The posting tab changes no icons or fragment and only starts the
     * posting permission chain.
     */
    @OnClick({R.id.rb_home, R.id.rb_find, R.id.rb_posted, R.id.rb_news, R.id.rb_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye2x), null, null);
                rbFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.faxian), null, null);
                rbNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiaoxi), null, null);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.wode), null, null);
                showFragment(0);
                break;
            case R.id.rb_find:
                rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye), null, null);
                rbFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.faxian2x), null, null);
                rbNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiaoxi), null, null);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.wode), null, null);
                showFragment(1);
                break;

            case R.id.rb_posted:
                checkPostPermission();
                break;

            case R.id.rb_news:
                rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye), null, null);
                rbFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.faxian), null, null);
                rbNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiaoxi2x), null, null);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.wode), null, null);
                // Hidden here because the news tab opens; the message listener also keeps it
                // hidden while currentIndex is 3.
                ivRemind.setVisibility(View.GONE);
                showFragment(3);
                break;
            case R.id.rb_mine:
                rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shouye), null, null);
                rbFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.faxian), null, null);
                rbNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiaoxi), null, null);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.wode2x), null, null);
                showFragment(4);
                break;

        }
    }

}
