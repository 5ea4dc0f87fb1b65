/*
 * Runs SMS-code login: the user enters a phone number, requests a code, then logs in with the
 * number and the code. onViewClicked validates the number and asks the presenter to send a code;
 * the presenter reports back through the ForgotPasswordView callbacks. A successful send starts a
 * background countdown that redraws the get-code label on the UI thread through the shared
 * countdownSeconds and canResend fields. The login request is a JSON string made of the stored
 * phone field and the typed code.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.presenter.login2.MessageView;
import com.norbevik.norbevik.presenter.login.LoginPresenter;
import com.norbevik.norbevik.ui.activity.login.view.ForgotPasswordView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.PhoneUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

public class SmsLoginActivity extends BaseActivity implements ForgotPasswordView{
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Created in initView; both click cases use it without a null check.
     */
    private MessageView presenter;
    /**
     * Set only when a code is requested, so login sends the number as it was at that moment, not
     * what the phone field holds now; it stays null if no code was requested.
     */
    private String phone;
    private int countdownSeconds = 60;
    private boolean canResend = true;

    /**
     * Same 60-second countdown as the registration screen, started from onCodeSent rather than on
     * click.
     */
    private void startCountdown() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (canResend) {
                    while (countdownSeconds > 0) {
                        // Decrementing before posting means the label reads 59 down to 0, one step
                        // per one-second sleep.
                        countdownSeconds--;
                        if (SmsLoginActivity.this == null) {
                            break;
                        }
                        SmsLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Making the label unclickable on each tick stops further taps
                                // from being handled while the countdown runs.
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
                countdownSeconds = 60; // 重置倒计时
                canResend = true; // 允许再次发送验证码
                interrupt();
                if (SmsLoginActivity.this != null) {
                    SmsLoginActivity.this.runOnUiThread(new Runnable() {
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
        // The countdown starts when the presenter calls onCodeSent, not directly on the button
        // click.
        startCountdown();
    }

    @Override
    public void onLoginFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoginSuccess() {
        // Success only shows a toast; this screen does not close or navigate here.
        ToastUtils.show("登录成功");
    }

    @Override
    public void onNetworkError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCodeFailed(String message) {
        // Code failures show the presenter's message, so the countdown never starts and the label
        // stays clickable.
        ToastUtils.show(message);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sms_login;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("快捷登录");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        presenter = new LoginPresenter(this);
    }

    @OnClick({R.id.bt_login, R.id.tv_gain_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // The typed code is sent without an emptiness check here; memberName comes from
                // the stored phone field.
                String code = etVerify.getText().toString();
                // Built as an object so typed input cannot break the JSON
                JSONObject params = new JSONObject();
                params.put("memberName", phone);
                params.put("smsCode", code);
                String json = params.toJSONString();
                presenter.login(json);
                break;
            case R.id.tv_gain_verify:
                phone = etPhone.getText().toString();
                // Numbers that fail PhoneUtils.isValidPhone get a toast, and no request is sent.
                if (PhoneUtils.isValidPhone(phone)){
                    presenter.sendCode(phone);
                }else {
                    ToastUtils.show("手机输入错误");
                }
                break;
        }
    }
}
