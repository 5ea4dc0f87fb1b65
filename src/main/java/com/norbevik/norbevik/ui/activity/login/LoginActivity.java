/*
 * Signs a user in by phone and password, by QQ or by WeChat. On success it stores the user id with
 * SpUtils, and also the server's coordinates when device location is off, then opens MainActivity
 * and finishes. Password login goes through the presenter, which answers through onLoginSuccess.
 * QQ login runs Tencent's authorization, fetches the QQ profile and passes it to
 * presenter.loginWithThirdParty, which answers through onThirdPartyLoginSuccess. WeChat login only
 * sends an authorization request from here. Separately, a sticky EventBus Integer of 666666 also
 * opens MainActivity, which is why initView registers with EventBus and onDestroy unregisters.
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.ThirdPartyLoginBean;
import com.norbevik.norbevik.presenter.login2.LoginPresenter;
import com.norbevik.norbevik.presenter.login.LoginPresenterImpl;
import com.norbevik.norbevik.ui.MainActivity;
import com.norbevik.norbevik.ui.activity.login.view.ThirdPartyLoginView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.PhoneUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements ThirdPartyLoginView {
    /**
     * These ids are handed to the Tencent and WeChat SDKs in initView; the WeChat id is used both
     * to create the API and to register the app.
     */
    private static final String QQ_API_KEY = "YOUR_QQ_APP_ID";
    private static final String WX_APPLICATION_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hint_showpwd)
    ImageView ivHintShowpwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_phone_celerity_login)
    TextView tvPhoneCelerityLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    /**
     * The presenter, tencentAuth and wxApi are all created in initView, and the login, QQ and
     * WeChat click branches depend on them.
     */
    private LoginPresenter presenter;
    private boolean passwordVisible;
    private Tencent tencentAuth;
    private IWXAPI wxApi;

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        commonTitleView.setLeftOnClickListener(null);
        // Register is opened for a result with request code 1. onActivityResult finishes this
        // screen when the register screen returns result code 100 with data.
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);
            }
        });
    }

    @Override
    public void onThirdPartyLoginSuccess(ThirdPartyLoginBean.ResultBean result) {
        // Coordinates are saved only when device location is off, under "long_lati" as lat, "-",
        // lon. For example, lat 30.5 and lon 114.3 are stored as "30.5-114.3".
        if (!isLocationEnabled()) {
            SpUtils.put("long_lati", result.getLat() + "-" + result.getLon());
        }
        SpUtils.put("userid", result.getMember_id());

        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        LoginActivity.this.finish();
    }

    @Override
    public void onLoginSuccess(String loginJson) {

        if (!isLocationEnabled()) {
            // The raw login JSON is parsed again for each field read. The keys read are lat, lon
            // and member_id, and they are stored in the same formats as for the third-party login.
            SpUtils.put("long_lati", JSONObject.parseObject(loginJson).getString("lat") + "-" + JSONObject.parseObject(loginJson).getString("lon"));
        }
        SpUtils.put("userid", JSONObject.parseObject(loginJson).getString("member_id"));

        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        LoginActivity.this.finish();
    }

    /**
     * On API 19 and above, this reads LOCATION_MODE; if that setting is missing, the exception is
     * printed, the mode stays OFF and the method returns false. Below 19, it reads the allowed
     * providers string, and an empty or null string counts as location off.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= 19) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            );
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        commonTitleView.setMiddleText("欢迎登录");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        commonTitleView.setRightText("注册");
        commonTitleView.setRightTextColor(getResources().getColor(R.color.orange3));

        // The presenter is created before the SDKs and EventBus are set up, because it is the
        // callback target for every login path.
        presenter = new LoginPresenterImpl(this);

        // 注册QQ信息
        tencentAuth = Tencent.createInstance(QQ_API_KEY, this);

        // 注册微信
        wxApi = WXAPIFactory.createWXAPI(this, WX_APPLICATION_ID, true);
        // The WeChat API must be registered with the app id before sendReq is used in the click
        // handler.
        wxApi.registerApp(WX_APPLICATION_ID);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // Runs after the title texts are set, attaching the register action to the right side of
        // the title bar.
        setupTitleBar();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 with non-null data finishes this screen whatever the request code;
        // processing then continues to the checks below.
        if (resultCode == 100 && data != null) {
            finish();
        }

        // Results with request code 11101 are passed to Tencent together with the current
        // qqLoginListener. That listener only exists after a QQ icon click.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus in onDestroy pairs with the registration in initView, so a
        // destroyed activity stops receiving events.
        super.onDestroy();

        // 反注册EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * Replaced with a fresh listener on every QQ icon click, and onActivityResult hands the latest
     * one to Tencent.
     */
    private QqLoginListener qqLoginListener;

    @OnClick({R.id.bt_login, R.id.tv_phone_celerity_login, R.id.tv_forget_pwd,
            R.id.iv_qq_login, R.id.iv_wx_login, R.id.iv_hint_showpwd})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.bt_login:
                String pwd = etPwd.getText().toString();
                // The checks run in order (empty fields, phone format, password length of at least
                // 6), and the first failure shows its toast and stops. For example, a valid phone
                // with the password "12345" reaches the length toast.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("手机号码或者密码不能为空");
                    break;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {

                    ToastUtils.show("手机号码输入错误");
                    break;
                }
                if (pwd.length() < 6) {
                    ToastUtils.show("密码不能少于6位");
                    break;
                }
                presenter.login(phone, pwd);
                break;
            case R.id.tv_phone_celerity_login:
                startActivity(new Intent(this, SmsLoginActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.iv_qq_login:
                // A new listener is stored before login so that onActivityResult can forward
                // Tencent's result to this same instance.
                qqLoginListener = new QqLoginListener();
                tencentAuth.login(this, "all", qqLoginListener);
                break;
            case R.id.iv_wx_login:
                // 判断是否安装微信
                if (!wxApi.isWXAppInstalled()) {
                    // Without WeChat installed, no request is sent and only this toast is shown.
                    ToastUtils.show("请先安装微信应用");
                    break;
                }
                // The scope asks WeChat for user-info access, and WeChat echoes the state string
                // back with its response.
                SendAuth.Req request = new SendAuth.Req();
                request.scope = "snsapi_userinfo";
                request.state = "wechat_sdk_login";
                wxApi.sendReq(request);
                break;
            case R.id.iv_hint_showpwd:
                // This works the same way as the toggle on the reset screen: passwordVisible
                // starts false, so the first tap shows the password in plain text.
                if (passwordVisible) {
                    ivHintShowpwd.setImageResource(R.mipmap.hide);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivHintShowpwd.setImageResource(R.mipmap.show);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                break;
        }
    }

    /**
     * Because the subscription is sticky, an Integer posted before this activity registered is
     * still delivered when it registers. Only the value 666666 acts; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)  //在ui线程执行
    public void onEventMainThread(Integer code) {
        if (code == 666666) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * QQ登录回调
     */
    private class QqLoginListener implements IUiListener {

        /**
         * A cancelled or failed authorization logs the outcome and shows a toast; no login call is
         * made.
         */
        @Override
        public void onCancel() {
            DebugLog.logMessage("授权取消");
            ToastUtils.show("授权取消");
        }

        @Override
        public void onError(UiError e) {
            DebugLog.logMessage("授权失败");
            ToastUtils.show("授权失败");
        }

        @Override
        public void onComplete(Object response) {
            // The authorization response is parsed outside the try, so only JSON errors raised
            // inside it are caught. The openid is read twice: once to set the SDK's open id and
            // once as the uid sent to the server.
            JSONObject jsonObject = JSONObject.parseObject(response.toString());
            try {
                // 获取token
                String token = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String accessExpiresIn = jsonObject.getString("expires_in");
                final String uid = jsonObject.getString("openid");

                // The open id and token must be set before getQQToken, because the UserInfo
                // request below uses that token.
                tencentAuth.setOpenId(token);
                tencentAuth.setAccessToken(accessToken, accessExpiresIn);

                // 获取用户信息
                QQToken qqToken = tencentAuth.getQQToken();
                UserInfo aubInfo = new UserInfo(getApplicationContext(), qqToken);
                aubInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onCancel() {
                        // Profile-fetch cancellations and errors are only logged, so the user sees
                        // no message and stays on this screen.
                        DebugLog.logMessage("登录取消");
                    }

                    @Override
                    public void onError(UiError e) {
                        DebugLog.logMessage("登录失败" + e.toString());
                    }

                    @Override
                    public void onComplete(Object o) {
                        // Nickname, gender and the figureurl_qq_2 avatar URL are taken from the
                        // profile JSON for the third-party login.
                        JSONObject userJson = JSONObject.parseObject(o.toString());
                        DebugLog.logMessage(userJson.toString());

                        // 拿到昵称、性别、头像url
                        String nickName = userJson.getString("nickname");
                        String sex = userJson.getString("gender");
                        String imageUrl = userJson.getString("figureurl_qq_2");

                        // Gender is mapped to a code: "男" becomes "1" and "女" becomes "2". Any
                        // other value, including an empty or missing gender, leaves the code as
                        // "".
                        String sexCode = "";
                        if ("".equals(sex)) {
                            sexCode = "";
                        } else if ("男".equals(sex)) {
                            sexCode = "1";
                        } else if ("女".equals(sex)) {
                            sexCode = "2";

                        }
                        // 登录
                        presenter.loginWithThirdParty(uid, nickName, sexCode, imageUrl);
                    }


                });
            } catch (JSONException e) {
                // A JSONException raised while reading the authorization fields is only printed,
                // and neither the profile fetch nor the server login takes place.
                e.printStackTrace();
            }
        }
    }
}
