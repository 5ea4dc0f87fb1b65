/*
 * Runs phone registration and, when the launching Intent carries a "txtoken" extra, binding a
 * phone to an existing account through the same form. initView chooses the mode and creates the
 * presenter; onViewClicked checks input and calls the presenter, which reports back through the
 * RegisterView callbacks. After a bind succeeds, the screen closes if location is enabled, or else
 * opens a city picker whose result is sent to the server in onActivityResult. A background
 * countdown thread shares countdownSeconds and canResend with UI-thread runnables that redraw the
 * verification-code label.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.lljjcoder.citylist.CityListSelectActivity;
import com.lljjcoder.citylist.bean.CityInfoBean;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.presenter.login2.AccountBindingPresenter;
import com.norbevik.norbevik.presenter.login.RegisterPresenter;
import com.norbevik.norbevik.ui.activity.login.view.RegisterView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.PhoneUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RegisterView{

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hint_showpwd)
    ImageView ivHintShowpwd;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.tv_register_hint)
    TextView tvRegisterHint;
    /**
     * Tracks whether the password field currently shows plain text; it starts false, matching a
     * masked field.
     */
    private boolean passwordVisible;
    /**
     * Non-empty only in bind mode; it decides both the labels set in initView and which presenter
     * call the next-step button makes.
     */
    private String token;
    private AccountBindingPresenter registerPresenter;
    private boolean canResend = true;
    /**
     * Written by the countdown thread and read by runnables on the UI thread, which show whatever
     * value is current when they run.
     */
    private int countdownSeconds = 60;

    private void initTitleBar() {
        commonTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the title-bar back button overwrites the stored "token" with an empty
                // string before closing, the same as the system back key in onBackPressed.
                SpUtils.put("token","");
                finish();
            }
        });
    }

    private void startCountdown() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (canResend) {
                    while (countdownSeconds > 0) {
                        // The value is decremented before the UI update is posted, so the label
                        // reads 59 down to 0 over about a minute, sleeping one second per step.
                        countdownSeconds--;
                        if (RegisterActivity.this == null) {
                            break;
                        }
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clicks on the label are switched off on every tick, so further
                                // taps are not handled while the countdown runs.
                                tvGainVerify.setClickable(false);
                                tvGainVerify.setText("(" + countdownSeconds + "S重新发送)");
                                tvGainVerify.setTextColor(getResources().getColor(R.color.white));
                                tvGainVerify.setBackgroundColor(getResources().getColor(R.color.gray2));
                            }
                        });
                        try {
                            Thread.sleep(1000); // 等待1秒
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    canResend = false;
                }
                // The reset runs at the end of each run, so the next tap on the label starts a
                // fresh 60-second countdown.
                countdownSeconds = 60; // 重置倒计时
                canResend = true; // 允许再次发送验证码
                interrupt();
                if (RegisterActivity.this != null) {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvGainVerify.setText("获取验证码");
                            tvGainVerify.setClickable(true);
                            tvGainVerify.setTextColor(getResources().getColor(R.color.black));
                            tvGainVerify.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    });
                }
            }
        };
        thread.start();
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("获取成功，请注意查看手机");
    }

    @Override
    public void onPhoneRegistered(String message) {
        ToastUtils.show("手机号码已被注册");
    }

    @Override
    public void onCodeFailed() {
        ToastUtils.show("手机号码已被注册");
    }

    @Override
    public void onBindFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onNetworkError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Returns true when device location is on. From KitKat onward it reads LOCATION_MODE, and OFF
     * or a missing setting gives false; on older versions it checks that the allowed-providers
     * string is non-empty.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE)
                        == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                } else {
                    return true;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }
    @Override
    public void onRegisterSuccess(String message) {
        // Request code 1; the result still passes through onActivityResult, which does not look at
        // request codes.
        startActivityForResult(new Intent(this, PerfectionInfoActivity.class),1);
    }

    @Override
    public void onBindSuccess(String message) {
        // The bind response is parsed as JSON, and its "member_id" is stored under "userid" before
        // deciding where to go next.
        String id = JSONObject.parseObject(message).getString("member_id");
        SpUtils.put("userid",id);
        if (isLocationEnabled()){
            // With location on, the screen posts the integer 666666 on the default EventBus and
            // closes; otherwise the user picks a city, and the result arrives in onActivityResult.
            EventBus.getDefault().post(666666);
            finish();
        }else {
            startActivityForResult(new Intent(this, CityListSelectActivity.class), 100);
        }
    }

        @Override
    public void onRegisterFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The extra "txtoken" switches the whole screen into bind mode: the title and button text
        // change and the registration hint is hidden.
        token = getIntent().getStringExtra("txtoken");
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        if (token != null && !"".equals(token)) {
            commonTitleView.setMiddleText("绑定手机");
            btNextStep.setText("绑定");
            tvRegisterHint.setVisibility(View.GONE);
        }else {
            commonTitleView.setMiddleText("注册");
            btNextStep.setText("下一步");
            tvRegisterHint.setVisibility(View.VISIBLE);
        }
        // The presenter must exist before any click reaches onViewClicked, which calls it without
        // a null check.
        registerPresenter = new RegisterPresenter(this);
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any child that returns RESULT_OK with data lands here,
        // and it acts only if the extras hold a "cityinfo" parcelable.
        if (resultCode == RESULT_OK && data != null) {
            CityInfoBean cityInfoBean = data.getExtras().getParcelable("cityinfo");
            if (cityInfoBean != null) {
                String cityname = cityInfoBean.getName();
                String lon = cityInfoBean.getLongitude();
                String lat = cityInfoBean.getLatitude();
                SpUtils.put("city",cityname);
                // Sends longitude and latitude as JSON string values, in the exact text the picker
                // supplied.
                String json = "{\"lon\":\"" + lon + "\", \"lat\":\"" + lat + "\"}";
                ApiClient.getApiService().updateLocation(json).send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, Call call) {
                        String residBack = (String) event.getObj();
                        String code = JSONObject.parseObject(residBack).getString("code");
                        // Only a "200" code counts as success; any other code shows the server's
                        // "message" field as a toast and keeps the screen open.
                        if (code.equals("200")){
                            String[] array = lat.split("\\.");
                            String[] array1 = lon.split("\\.");
                            String latx;
                            String lonx;
                            // Cuts the fractional part to at most seven digits. For example, a
                            // latitude of "31.123456789" splits into "31" and "123456789", which
                            // becomes "31.1234567", while "121.473701", with six digits, stays
                            // unchanged.
                            if (array[1].length() > 7){
                                latx = array[0]+"."+array[1].substring(0,7);
                            }else {
                                latx = lat;
                            }
                            if (array1[1].length() > 7){
                                lonx = array1[0]+"."+array1[1].substring(0,7);
                            }else {
                                lonx = lon;
                            }
                            EventBus.getDefault().post(666666);
                            // Stored as latitude, then a hyphen, then longitude, for example
                            // "31.1234567-121.473701".
                            SpUtils.put("long_lati",latx+"-"+lonx);
                            RegisterActivity.this.finish();
                        }else {
                            ToastUtils.show(JSONObject.parseObject(residBack).getString("message"));
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
            }
        } else if (resultCode == 100 && data != null) {
            setResult(resultCode, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        SpUtils.put("token","");
        super.onBackPressed();
    }

    @OnClick({R.id.bt_next_step, R.id.iv_hint_showpwd,R.id.tv_gain_verify})
    public void onViewClicked(View view) {
        // The phone number is read again on every click, so both buttons use whatever the field
        // holds at that moment.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.bt_next_step:
                String verify = etVerify.getText().toString();
                String pwd = etPwd.getText().toString();
                // Checks run in this order: all three fields filled, phone format valid, password
                // at least six characters. Bind mode also requires the password even though
                // bindPhone is not given it.
                if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(verify)|| TextUtils.isEmpty(pwd)){
                    ToastUtils.show("手机号码，验证码，密码不能为空");
                }else if (!PhoneUtils.isValidPhone(phone)){
                    ToastUtils.show("手机号码输入错误");
                }else if (pwd.length()< 6){
                    ToastUtils.show("密码不能少于6位");
                }else {
                    if (token != null && !"".equals(token)){
                        registerPresenter.bindPhone(phone,verify,token);
                    }else {
                        // The phone number is passed twice, in the first and third argument
                        // positions.
                        registerPresenter.register(phone, pwd, phone, verify);
                    }
                }
                break;
            case R.id.iv_hint_showpwd:
                // Hidden to shown sets the "show" icon and plain-text display; shown to hidden
                // restores the masking. The flag flips afterwards.
                if (passwordVisible) {
                    ivHintShowpwd.setImageResource(R.mipmap.hide);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivHintShowpwd.setImageResource(R.mipmap.show);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.tv_gain_verify:
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.show("手机号码不能为空");
                }else if (!PhoneUtils.isValidPhone(phone)){
                    ToastUtils.show("手机号码输入错误");
                }else {
                    // The countdown starts before the code request is sent, whatever its outcome,
                    // unlike the SMS login screen, which waits for onCodeSent.
                    startCountdown();
                    registerPresenter.sendCode(phone,"CODE_REGISER");
                }
                break;
        }
    }
}
