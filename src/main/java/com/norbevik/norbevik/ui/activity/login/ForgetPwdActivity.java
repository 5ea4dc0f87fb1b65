/*
 * Lets a user reset a password by phone. The screen validates the number, asks the presenter for
 * an SMS code and runs a 60-second countdown on the send button. It then submits the phone, code
 * and new password through the same presenter. The presenter reports back through the LoginView
 * callbacks, and each one shows a toast. Only onPasswordReset closes the screen. The presenter is
 * created in initView, so the click handler relies on initView having run.
 */
package com.norbevik.norbevik.ui.activity.login;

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

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.presenter.login2.ResetPasswordPresenter;
import com.norbevik.norbevik.presenter.login.ResetPasswordPresenterImpl;
import com.norbevik.norbevik.ui.activity.login.view.LoginView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.PhoneUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements LoginView {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gift_verify)
    TextView tvGiftVerify;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_hint_showpwd)
    ImageView ivHintShowpwd;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private ResetPasswordPresenter presenter;
    /**
     * countingDown and countdownSeconds are shared between the countdown thread and the runnables
     * it posts to the UI thread. countdownSeconds starts at 60 and is set back to 60 when a
     * countdown ends.
     */
    private boolean countingDown = true;
    private boolean passwordVisible;
    private int countdownSeconds = 60;

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The countdown runs on a plain background thread that sleeps one second per tick and
        // posts every label change with runOnUiThread, because views may only be touched on the UI
        // thread. Starting from 60, the loop runs 60 times, and the label counts down from about
        // 59 to 0 over roughly a minute.
        new Thread() {
            @Override
            public void run() {
                if (countingDown) {
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        if (ForgetPwdActivity.this != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 状态设置为不可点击
                                    tvGiftVerify.setClickable(false);
                                    tvGiftVerify.setText("(" + countdownSeconds + "S重新发送)");
                                    tvGiftVerify.setTextColor(getResources().getColor(R.color.white));
                                    tvGiftVerify.setBackgroundColor(getResources().getColor(R.color.gray2));
                                }
                            });
                        } else {
                            break;
                        }

                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt during the sleep ends the thread with a
                            // RuntimeException, so the reset and re-enable steps below do not run.
                            throw new RuntimeException(e);
                        }
                    }
                    countingDown = false;
                }
                // Once the loop ends, the counter and flag are restored so the next tap starts a
                // fresh 60-second countdown. The posted runnable then makes the button clickable
                // again and restores its text and colours.
                countdownSeconds = 60;
                countingDown = true;
                interrupt();
                if (ForgetPwdActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 状态设置为可点击
                            tvGiftVerify.setText("获取验证码");
                            tvGiftVerify.setClickable(true);
                            tvGiftVerify.setTextColor(getResources().getColor(R.color.black));
                            tvGiftVerify.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * The reset flow's outcomes, from the phone check to the new password.
     */
    @Override
    public void onPhoneNotRegistered() {
        ToastUtils.show("手机还未注册");
    }

    @Override
    public void onRequestFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("信息发送成功，请注意查收");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCodeFailed() {
        ToastUtils.show("信息发送失败 code：10098");
    }

    @Override
    public void onPasswordReset() {
        ToastUtils.show("密码修改成功");
        // Only a successful reset closes the screen; every other outcome leaves the form open for
        // another try.
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // 设置标题
        commonTitleView.setLeftImageViewGone(0);
        // The title bar setup happens in initView, before the presenter is created.
        commonTitleView.setMiddleText("忘记密码");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        // 初始化Presenter
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @OnClick({R.id.tv_gift_verify, R.id.iv_hint_showpwd, R.id.bt_submit})
    public void onViewClicked(View view) {
        // The phone text is read on every click, but only the send-code and submit branches use
        // it.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_gift_verify:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号码输入错误");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full minute even if sending fails; onCodeFailed only shows a toast.
                startCountdown();
                presenter.sendSmsCode(phone, "CODE_GETPWD");
                break;
            case R.id.iv_hint_showpwd:
                // passwordVisible starts false, so the first tap reveals the text.
                // HideReturnsTransformationMethod shows the characters plainly, while
                // PasswordTransformationMethod masks them again.
                if (passwordVisible) {
                    ivHintShowpwd.setImageResource(R.mipmap.hide);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivHintShowpwd.setImageResource(R.mipmap.show);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.bt_submit:
                String verify = etVerify.getText().toString();
                String pwd = etPwd.getText().toString();
                // Submit checks the password first and then the code, stopping at the first empty
                // one. Unlike the send-code branch, it passes the phone on exactly as typed.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("密码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(verify)) {
                    ToastUtils.show("验证码不能为空");
                    break;
                }
                presenter.resetPassword(phone, verify, pwd);
                break;
        }
    }
}
