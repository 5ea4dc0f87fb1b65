/*
 * Lets the user withdraw either cash balance or gift earnings, chosen by the intent's "type" extra
 * ("money" or "gift"). On start it asks the presenter for the bank card; showBankcard fills the
 * card area and then requests withdrawal info, and showWithdrawInfo stores the masked phone and
 * payment-password status and shows the available amount. Tapping withdraw runs local checks in a
 * fixed order, then opens a popup where an SMS code and payment password are entered and passed to
 * the presenter. onWithdrawSuccess swaps that popup for a success popup that closes the screen. A
 * background thread counts down the resend-code label, sharing countdownSeconds and
 * countdownEnabled with the UI thread.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.presenter.impl.WithdrawPresenter;
import com.norbevik.norbevik.presenter2.PaymentPresenter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.bean.WithdrawDepositBean;
import com.norbevik.norbevik.ui.activity.mine.view.WithdrawDepositView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ToastUtils;

/**
 * 提现界面
 */
public class MineWithdrawDepositActivity extends BaseActivity implements WithdrawDepositView {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;//标题栏
    /**
     * Holds "¥" followed by the amount, as written by showWithdrawInfo; onViewClicked splits this
     * text on "¥" and reads index 1, so it must keep that form.
     */
    @BindView(R.id.tv_possess_money)
    TextView tvPossessMoney;//拥有的可提现金额
    @BindView(R.id.et_withdraw_deposit_money)
    EditText etWithdrawDepositMoney;//提现的金额
    @BindView(R.id.bt_whole_money)
    Button btWholeMoney;//提现全部金额
    @BindView(R.id.tv_add_bankcard)
    TextView tvAddBankcard;//添加银行卡
    @BindView(R.id.tv_name)
    TextView tvName;//银行卡联系人
    @BindView(R.id.tv_bank)
    TextView tvBank;//银行卡银行
    @BindView(R.id.tv_bankcard_number)
    TextView tvBankcardNumber;//银行卡卡号
    @BindView(R.id.ll_bankcard)
    LinearLayout llBankcard;//展示银行卡的布局
    @BindView(R.id.rl_add_bankcard)
    RelativeLayout rlAddBankcard;//添加银行卡的布局
    @BindView(R.id.bt_withdraw_deposit)
    Button btWithdrawDeposit;//提现按钮
    /**
     * Holds the raw charm value with no prefix, so the gift checks and the whole-amount button use
     * its text directly.
     */
    @BindView(R.id.tv_gift_money)
    TextView tvGiftMoney;//礼物收益
    @BindView(R.id.ll_gift_earnings)
    LinearLayout llGiftEarnings;//礼物收益布局
    @BindView(R.id.tv_deposit_hint)
    TextView tvDepositHint;//提现限制

    /**
     * Kept as a field so the popup's own button listeners can dismiss it; the same popup serves
     * both the payment-password and real-name prompts, picked by payPwdNotSet.
     */
    private PopupWindow realnameHintPopup;
    private String maskedPhone;//需要验证码手机号
    private String activityType;//哪个界面过来的
    private PaymentPresenter presenter;//提现与支付
    private TextView tvSendVerify;//获取验证码
    /**
     * Decremented on the countdown thread and read by runnables posted to the UI thread; reset to
     * 60 when a countdown ends.
     */
    private int countdownSeconds = 60; // 初始倒计时秒数
    /**
     * Set false when a countdown loop finishes and set back to true at once in the same thread, so
     * each later tap can start a new countdown.
     */
    private boolean countdownEnabled = true; // 控制倒计时是否启用的标志位
    private String withdrawAmount;//提现的金额
    private PopupWindow verifyPopup;//支付验证码弹窗
    /**
     * The value "0" is treated as no payment password in onViewClicked; any other value, including
     * null before withdrawal info arrives, lets validation continue.
     */
    private String payPwdStatus;//是否设置支付密码
    /**
     * Only ever set to true, in onViewClicked; nothing in this class sets it back to false.
     */
    private boolean payPwdNotSet;//是否设置支付密码，用来区分跳转弹窗

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public void initView() {
        // Expected to be "gift" or "money"; any other value leaves the gift row and hint text as
        // the layout defines them, and branches that use a plain else treat it like gift.
        activityType = getIntent().getStringExtra("type");
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("我要提现");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        if (activityType.equals("gift")) {
            llGiftEarnings.setVisibility(View.VISIBLE);
            tvDepositHint.setText("(输入收益值少于10000无法提取)");
        } else if (activityType.equals("money")) {
            llGiftEarnings.setVisibility(View.GONE);
            tvDepositHint.setText("(输入金额少于10元无法提取)");
        }
        // The presenter is given this activity, which implements the WithdrawDepositView callbacks
        // defined at the end of this class.
        presenter = new WithdrawPresenter(this);
        initPresenter();
    }

    private void initPresenter() {
        // Only the bank card is requested here; the withdrawal info request follows from
        // showBankcard.
        presenter.loadBankcard();
    }

    /**
     * 验证码弹窗
     */
    private void showVerifyPopup() {
        // Every call inflates a new popup and replaces verifyPopup and tvSendVerify. The countdown
        // and onWithdrawSuccess always act on the most recently shown popup.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_verfiyphone, null);
        TextView tvPohne = (TextView) popupView.findViewById(R.id.tv_pohne);
        TextView tvContent = (TextView) popupView.findViewById(R.id.tv_content);
        EditText etGainVerify = (EditText) popupView.findViewById(R.id.et_gain_verify);
        tvSendVerify = (TextView) popupView.findViewById(R.id.tv_send_verify);
        EditText etPaypassword = (EditText) popupView.findViewById(R.id.et_paypassword);
        TextView tvDeposit = (TextView) popupView.findViewById(R.id.tv_deposit);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);

        tvPohne.setText(maskedPhone);
        tvContent.setText("提现");
        // 创建 PopupWindow 实例
        verifyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 加载 Activity 的布局作为弹窗的父视图
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_withdraw_deposit, null);

        // 显示 PopupWindow
        verifyPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 设置 PopupWindow 的点击事件可响应外部触摸事件
        verifyPopup.setFocusable(true);
        verifyPopup.setTouchable(true);
        verifyPopup.setOutsideTouchable(true);
        // 设置 PopupWindow 背景
        verifyPopup.setBackgroundDrawable(new BitmapDrawable());

        // 获取 Activity 窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置窗口透明度
        lp.alpha = 0.5f;
        // Dims the whole activity window to half opacity; the dismiss listener restores alpha 1
        // through the same lp object.
        getWindow().setAttributes(lp);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPopup.dismiss();
            }
        });

        // 获取验证码
        tvSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击获取验证码后启动倒计时
                startCountdown();
                // The countdown is started whether or not the SMS request later succeeds.
                presenter.sendSmsCode();
            }
        });

        //提现
        tvDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verificationCode = etGainVerify.getText().toString();
                String payPassword = etPaypassword.getText().toString();
                // Only emptiness is checked here; the code and password are passed on unchanged.
                if (TextUtils.isEmpty(payPassword) || TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show("验证码和支付密码不能为空");
                } else {
                    // Kind code sent with the withdrawal: "1" for money, "2" for any other type,
                    // including gift. withdrawAmount is the string captured when the withdraw
                    // button passed validation.
                    if (activityType.equals("money")) {
                        presenter.withdraw(withdrawAmount, payPassword, verificationCode, "1");
                    } else {
                        presenter.withdraw(withdrawAmount, payPassword, verificationCode, "2");
                    }
                }
            }
        });
        verifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal: close icon, outside touch, or onWithdrawSuccess.
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 提现完成弹窗
     */
    private void showWithdrawSuccessPopup() {
        // Reuses the real-name hint layout, overriding its hint text and button label.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_realname_attestation_hint, null);

        Button buttonAffirm = (Button) popupView.findViewById(R.id.bt_affirm);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
        TextView tvHint = (TextView) popupView.findViewById(R.id.tv_hint);
        tvHint.setText("提现成功，请耐心等待！");
        buttonAffirm.setText("确认");

        // 创建 PopupWindow 实例
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 加载 Activity 的布局作为弹窗的父视图
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_withdraw_deposit, null);

        // 显示 PopupWindow
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 设置 PopupWindow 的点击事件可响应外部触摸事件
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置 PopupWindow 背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 获取 Activity 窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置窗口透明度
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        buttonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses, which restores window alpha through the listener, and then
                // finishes the activity; the close icon only dismisses and leaves the user on this
                // screen.
                popupWindow.dismiss();
                MineWithdrawDepositActivity.this.finish();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 设置支付密码或实名认证提示弹窗
     */
    private void showSetupHintPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_realname_attestation_hint, null);

        Button buttonAffirm = (Button) popupView.findViewById(R.id.bt_affirm);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
        TextView tvHint = (TextView) popupView.findViewById(R.id.tv_hint);
        // true gives the payment-password prompt and false the real-name prompt; when reached from
        // onNeedSetupHint it uses whatever value an earlier withdraw tap left.
        if (payPwdNotSet) {
            tvHint.setText("您还未设置支付密码");
            buttonAffirm.setText("设置");
        } else {
            tvHint.setText("您还没实名认证");
            buttonAffirm.setText("认证");
        }

        // 创建 PopupWindow 实例
        realnameHintPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 加载 Activity 的布局作为弹窗的父视图
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_withdraw_deposit, null);

        // 显示 PopupWindow
        realnameHintPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 设置 PopupWindow 的点击事件可响应外部触摸事件
        realnameHintPopup.setFocusable(true);
        realnameHintPopup.setTouchable(true);
        realnameHintPopup.setOutsideTouchable(true);
        // 设置 PopupWindow 背景
        realnameHintPopup.setBackgroundDrawable(new BitmapDrawable());

        // 获取 Activity 窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置窗口透明度
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realnameHintPopup.dismiss();
            }
        });
        buttonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open MessageVerifyActivity; only the "type" extra differs.
                if (payPwdNotSet) {
                    Intent intent = new Intent(MineWithdrawDepositActivity.this, MessageVerifyActivity.class);
                    intent.putExtra("type", "message_verify_paypwd");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineWithdrawDepositActivity.this, MessageVerifyActivity.class);
                    intent.putExtra("type", "message_verify_realname");
                    startActivity(intent);
                }
                // Dismissing after the launch still runs the dismiss listener that restores window
                // alpha.
                realnameHintPopup.dismiss();
            }
        });

        realnameHintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @OnClick({R.id.bt_whole_money, R.id.rl_add_bankcard, R.id.bt_withdraw_deposit})
    public void onViewClicked(View view) {
        // Both texts are read before the switch, even for the add-card case; moneyText must
        // already be in the "¥amount" form that showWithdrawInfo writes.
        String moneyText = tvPossessMoney.getText().toString();
        String giftMoneyText = tvGiftMoney.getText().toString();
        switch (view.getId()) {
            case R.id.bt_whole_money:
                if (activityType.equals("gift")) {
                    etWithdrawDepositMoney.setText(giftMoneyText);
                } else if (activityType.equals("money")) {
                    // Example: "¥25.5".split("¥") gives ["", "25.5"], so index 1 is the number
                    // without its prefix. In gift mode the raw charm text is copied instead, since
                    // tvGiftMoney has no prefix.
                    String[] money = moneyText.split("¥");
                    etWithdrawDepositMoney.setText(money[1]);
                }
                break;
            case R.id.rl_add_bankcard:
                Intent intent = new Intent(this, BankcardActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_withdraw_deposit:
                withdrawAmount = etWithdrawDepositMoney.getText().toString();
                // The split runs for both types; in gift mode moneyTotal is read but only
                // giftMoneyText is compared.
                String[] money = moneyText.split("¥");
                String moneyTotal = money[1];
                // Checks run in order and the first failure wins: no payment password, empty
                // input, not a number, below the minimum (10000 for gift, 10 for money), then
                // above the available value. Example: money mode with "¥30" available and input
                // "50" passes the minimum and toasts insufficient balance, while input "5" stops
                // at the minimum.
                if ("0".equals(payPwdStatus)) {
                    payPwdNotSet = true;
                    showSetupHintPopup();
                } else if (TextUtils.isEmpty(withdrawAmount)) {
                    ToastUtils.show("请输入您要提现的金额");
                } else if (!isNumber(withdrawAmount)) {
                    ToastUtils.show("请输入正确的金额");
                } else if ((Float.parseFloat(withdrawAmount) < 10000) && "gift".equals(activityType)) {
                    ToastUtils.show("每次提现不能少于10000收益值");
                } else if ((Float.parseFloat(withdrawAmount) < 10) && "money".equals(activityType)) {
                    ToastUtils.show("每次提现不能少于10金额");
                } else if (activityType.equals("money") && Float.parseFloat(withdrawAmount) > Float.parseFloat(moneyTotal)) {
                    ToastUtils.show("您的提现余额不足：" + withdrawAmount);
                } else if (activityType.equals("gift") && Float.parseFloat(withdrawAmount) > Float.parseFloat(giftMoneyText)) {
                    ToastUtils.show("您的提现收益值不足：" + withdrawAmount);
                } else {
                    showVerifyPopup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts anything Float.parseFloat accepts, so input such as "1e3" counts as a number and is
     * later compared as 1000.
     */
    static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Each call starts its own thread. From 60, every loop pass decrements, sleeps one second
        // and posts a label update, so the label steps from 59 down to 0, showing the value read
        // when the posted runnable runs.
        new Thread() {
            @Override
            public void run() {
                if (countdownEnabled) {
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt during sleep ends the thread with a RuntimeException,
                            // so the reset steps below do not run.
                            throw new RuntimeException(e);
                        }
                        if (MineWithdrawDepositActivity.this != null) {
                            MineWithdrawDepositActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The label is made unclickable on the first posted update,
                                    // one second after the tap.
                                    tvSendVerify.setClickable(false);
                                    tvSendVerify.setText("(" + countdownSeconds + "S重新发送)");
                                    tvSendVerify.setTextColor(getResources().getColor(R.color.white));
                                    tvSendVerify.setBackgroundColor(getResources().getColor(R.color.gray2));
                                }
                            });
                        }

                    }
                    countdownEnabled = false;
                }

                // After the loop the counter and flag are reset so the next tap starts a fresh
                // 60-second countdown, and the label is restored on the UI thread.
                countdownSeconds = 60;
                countdownEnabled = true;
                interrupt();//thread去中断
                if (MineWithdrawDepositActivity.this != null) {
                    MineWithdrawDepositActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvSendVerify.setText("获取验证码");
                            tvSendVerify.setClickable(true);
                            tvSendVerify.setTextColor(getResources().getColor(R.color.black));
                            tvSendVerify.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onNeedSetupHint() {
        // Uses the current payPwdNotSet, which is false unless a withdraw tap found no payment
        // password, so it shows the real-name prompt in that case.
        showSetupHintPopup();
    }

    @Override
    public void showBankcard(BankcardBean.ResultBean resultBean) {
        // A card counts as missing only if its number, bank name or holder name equals the empty
        // string; with "" on the left, a null field is treated as present and not as missing.
        if (("").equals(resultBean.getBankNum()) || ("").equals(resultBean.getBankName()) || ("").equals(resultBean.getName())) {
            llBankcard.setVisibility(View.GONE);
            tvAddBankcard.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(resultBean.getName());
            tvBank.setText(resultBean.getBankName());
            tvBankcardNumber.setText(resultBean.getBankNum());
            llBankcard.setVisibility(View.VISIBLE);
            tvAddBankcard.setVisibility(View.GONE);
        }
        // Withdrawal info is requested only after the bank card has been shown, so the two screens
        // fill in that order.
        presenter.loadWithdrawInfo();
    }

    @Override
    public void showWithdrawInfo(WithdrawDepositBean.ResultBean resultBean) {
        // Caches the masked phone for the verify popup and the payment-password status checked on
        // the next withdraw tap.
        maskedPhone = resultBean.getTelphoneStar();
        payPwdStatus = resultBean.getPay_pwd_status();
        if (activityType.equals("gift")) {
            tvGiftMoney.setText(resultBean.getCharm());
            // Gift mode shows the raw charm value and a cash figure of charm / 100 / 7; for
            // example charm "10000" gives 100 / 7 and shows "¥14.285714". Money mode shows "¥"
            // plus the enable sum.
            tvPossessMoney.setText("¥" + Float.parseFloat(resultBean.getCharm()) / 100 / 7);
        } else if (activityType.equals("money")) {
            tvPossessMoney.setText("¥" + resultBean.getEnableSum());
        }
    }

    @Override
    public void onWithdrawSuccess() {
        // Relies on verifyPopup from the latest showVerifyPopup call; its dismissal restores
        // window alpha before the success popup dims it again.
        verifyPopup.dismiss();
        showWithdrawSuccessPopup();
    }
}
