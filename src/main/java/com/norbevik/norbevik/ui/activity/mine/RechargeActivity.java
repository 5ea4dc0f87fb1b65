/*
 * Lets the user top up either diamonds or account money, chosen by the "type" intent extra, and
 * pay by one of three routes. initView sets the six preset labels and which pay rows show, then
 * asks the presenter for the balance; showBalance is the view callback that stores and displays
 * it. onViewClicked keeps the presets and the typed amount mutually exclusive and records payType.
 * On confirm it resolves payAmount, checks it, and dispatches: payType 0 fetches pay parameters
 * and hands a PayReq to IWXAPI, payType 1 forwards the server result to PayActivity, and payType 2
 * opens a password popup whose submit calls presenter.recharge, which ends in onRechargeSuccess.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.presenter2.SettingsPresenter;
import com.norbevik.norbevik.presenter.impl.AccountBalancePresenter;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.view.AccountBalanceView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.PasswordInputView;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements AccountBalanceView {
    /**
     * ButterKnife fills these fields through RechargeActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_diamond_ratio)
    TextView tvDiamondRatio;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox6)
    CheckBox checkbox6;
    @BindView(R.id.et_atwill_money)
    EditText etAtwillMoney;
    @BindView(R.id.iv_pitchon_wx)
    ImageView ivPitchonWx;
    @BindView(R.id.rl_wxzf)
    RelativeLayout rlWxzf;
    @BindView(R.id.iv_pitchon_zfb)
    ImageView ivPitchonZfb;
    @BindView(R.id.rl_zfbzf)
    RelativeLayout rlZfbzf;
    @BindView(R.id.iv_pitchon_ye)
    ImageView ivPitchonYe;
    @BindView(R.id.rl_yezf)
    RelativeLayout rlYezf;
    @BindView(R.id.bt_affirm)
    Button btAffirm;
    /**
     * Read from the "type" extra in initView, and equals is called on it directly there and on
     * every confirm, so the extra must be present; only "diamond" and "money" get preset amounts
     * and minimums.
     */
    private String rechargeType;
    private int payType = 0;//0微信支付，1支付宝支付，2余额支付
    /**
     * Amount as text, set on each confirm press and read again by the balance popup's submit, so
     * the popup sends whatever amount was last confirmed.
     */
    private String payAmount;
    /**
     * Created and registered in initView; the payType 0 response handler passes its PayReq to this
     * object.
     */
    private IWXAPI wxApi;
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Built in initView as an AccountBalancePresenter with this activity as its view; it is used
     * for loadAccountBalance and recharge.
     */
    private SettingsPresenter presenter;
    /**
     * Holds the last popup built by showPayPopup; it is set only once that method has run, and
     * onRechargeSuccess dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Raw balance text from the last showBalance, parsed as a double when paying from balance.
     */
    private String balance;

    /**
     * Only balance loading is triggered here; showBalance is the view callback that receives a
     * balance.
     */
    private void loadData() {
        presenter.loadAccountBalance();
    }

    /**
     * 弹出支付密码输入的界面
     */
    private void showPayPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_balance_pay, null);
        final PasswordInputView passwordInput = (PasswordInputView) popupView.findViewById(R.id.et_paypassword);
        TextView tvPayMoney = (TextView) popupView.findViewById(R.id.tv_pay_money);
        ImageView close=(ImageView) popupView.findViewById(R.id.iv_close);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);//参数分别是（view，宽，高，是否可获取焦点）
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_down_order, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, 250);//显示位置 （父控件，重心，x，y）
        popupWindow.setFocusable(true);//设置点击外部和返回键都会使其消失的属性
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable together with a non-null background let an outside tap
        // or Back close the popup; an empty BitmapDrawable provides that background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Dims the activity window to half opacity while the popup is up; the same lp object is
        // captured by the dismiss listener to set it back to 1.0.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;//控制透明度的值
        getWindow().setAttributes(lp);

        //关闭事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Submits the entered password, encrypted with EncryptUtils, together with payAmount as
        // orderSum, e.g. {"orderSum":"50", "payPwd":"<encrypted>"}; an empty entry only shows a
        // toast and leaves the popup open.
        tvPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String paypasswordnum = passwordInput.getText().toString();
                if (!TextUtils.isEmpty(paypasswordnum)){
                    String json = "{\"orderSum\":\"" + payAmount + "\", \"payPwd\":\"" + EncryptUtils.encrypt(paypasswordnum) + "\"}";
                    presenter.recharge(json);
                }else{
                    ToastUtils.show("支付密码不能为空");
                }
            }
        });

        // Restores full opacity on each way the popup closes: the close icon, an outside tap,
        // Back, or onRechargeSuccess.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popWindow消失时恢复窗口透明度
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Refreshes the shown balance after a balance-paid recharge, then closes the popup, whose
     * dismiss listener also undims the window.
     */
    @Override
    public void onRechargeSuccess() {
        presenter.loadAccountBalance();
        ToastUtils.show("充值成功");
        popupWindow.dismiss();
    }

    /**
     * Stores the balance string unchanged for the payType 2 comparison and shows it with a ¥
     * prefix.
     */
    @Override
    public void showBalance(AccountBalanceBean.ResultBean bean) {
        balance = bean.getBalance();
        tvMoney.setText("¥"+bean.getBalance());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    /**
     * Order matters: rechargeType and the presenter must be set before loadData runs, and the
     * preset labels here must match the amounts hard-coded again in the bt_affirm branch.
     */
    @Override
    public void initView() {
        rechargeType = getIntent().getStringExtra("type");
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        presenter = new AccountBalancePresenter(this);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
        // Only diamond shows the balance-pay row and the ratio text; money hides that row, so
        // payType 2 cannot be chosen there, and any other type leaves the labels as the layout has
        // them.
        if (rechargeType.equals("diamond")) {
            rlYezf.setVisibility(View.VISIBLE);
            tvDiamondRatio.setVisibility(View.VISIBLE);
            commonTitleView.setMiddleText("钻石");
            checkbox1.setText("3元");
            checkbox2.setText("10元");
            checkbox3.setText("20元");
            checkbox4.setText("50元");
            checkbox5.setText("100元");
            checkbox6.setText("500元");
        } else if (rechargeType.equals("money")) {
            rlYezf.setVisibility(View.GONE);
            tvDiamondRatio.setVisibility(View.GONE);
            commonTitleView.setMiddleText("我的账户");
            checkbox1.setText("30元");
            checkbox2.setText("50元");
            checkbox3.setText("100元");
            checkbox4.setText("200元");
            checkbox5.setText("500元");
            checkbox6.setText("1000元");
        }

        loadData();
    }

    /**
     * One handler for every clickable bound view, dispatched on the view id.
     */
    @OnClick({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5, R.id.checkbox6, R.id.et_atwill_money, R.id.rl_wxzf, R.id.rl_zfbzf, R.id.rl_yezf, R.id.bt_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checking one preset unchecks the other five and clears the typed amount, so only one
            // amount source is active at a time; the next five cases repeat this for each box.
            case R.id.checkbox1:
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                etAtwillMoney.setText("");
                break;
            case R.id.checkbox2:
                checkbox1.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                etAtwillMoney.setText("");
                break;
            case R.id.checkbox3:
                checkbox2.setChecked(false);
                checkbox1.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                etAtwillMoney.setText("");
                break;
            case R.id.checkbox4:
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox1.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                etAtwillMoney.setText("");
                break;
            case R.id.checkbox5:
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox1.setChecked(false);
                checkbox6.setChecked(false);
                etAtwillMoney.setText("");
                break;
            case R.id.checkbox6:
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox1.setChecked(false);
                etAtwillMoney.setText("");
                break;
            // Tapping the amount field clears every preset, so a typed value is the only source.
            case R.id.et_atwill_money:
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                break;
            // Each pay row shows only its own tick and sets payType; payType starts at 0, so that
            // route is in effect until another row is tapped.
            case R.id.rl_wxzf:
                ivPitchonWx.setVisibility(View.VISIBLE);
                ivPitchonZfb.setVisibility(View.GONE);
                ivPitchonYe.setVisibility(View.GONE);
                payType = 0;
                break;
            case R.id.rl_zfbzf:
                ivPitchonWx.setVisibility(View.GONE);
                ivPitchonZfb.setVisibility(View.VISIBLE);
                ivPitchonYe.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.rl_yezf:
                ivPitchonWx.setVisibility(View.GONE);
                ivPitchonZfb.setVisibility(View.GONE);
                ivPitchonYe.setVisibility(View.VISIBLE);
                payType = 2;
                break;
            case R.id.bt_affirm:
                // The typed amount wins; only an empty field or exactly "0" falls back to the
                // checked preset, e.g. money type with checkbox3 checked and an empty field gives
                // "100", while "0.0" is kept and goes on to the checks below.
                payAmount = etAtwillMoney.getText().toString();
                if (TextUtils.isEmpty(payAmount) || payAmount.equals("0")) {
                    if (rechargeType.equals("diamond")) {
                        // The ternary chain takes the first checked box in order, or "" when none
                        // is checked, which the empty check below then reports.
                        payAmount = checkbox1.isChecked() ? "3" : checkbox2.isChecked() ? "10" : checkbox3.isChecked() ? "20" :
                                checkbox4.isChecked() ? "50" : checkbox5.isChecked() ? "100" : checkbox6.isChecked() ? "500" : "";
                    } else if (rechargeType.equals("money")) {
                        payAmount = checkbox1.isChecked() ? "30" : checkbox2.isChecked() ? "50" : checkbox3.isChecked() ? "100" :
                                checkbox4.isChecked() ? "200" : checkbox5.isChecked() ? "500" : checkbox6.isChecked() ? "1000" : "";
                    }
                }


                if (TextUtils.isEmpty(payAmount)) {
                    ToastUtils.show("请输入或者选择您要充值金额");
                } else if (!MineWithdrawDepositActivity.isNumber(payAmount)) {
                    ToastUtils.show("请输入正确的金额");
                } else {
                    // Only the lower bound is checked here; a lone "." is refused above.
                    if (rechargeType.equals("diamond") && Float.parseFloat(payAmount) < 3) {
                        ToastUtils.show("钻石充值不能少于3元");
                        return;
                    }

                    // The money minimum is 10, below the smallest money preset of 30, so only
                    // typed values such as "9.99" are refused here.
                    if (rechargeType.equals("money") && Float.parseFloat(payAmount) < 10) {
                        ToastUtils.show("余额充值不能少于10元");
                        return;
                    }
                    switch (payType) {
                        case 0://微信支付
                            // The type field tells the server which account to credit: money sends
                            // 1 and any other type sends 2, e.g. diamond 20 gives
                            // {"orderSum":"20","type":"2"}.
                            String json = "{\"orderSum\":\"" + payAmount + "\",\"type\":\"" + (rechargeType.equals("money") ? 1 : 2) + "\"}";
                            ApiClient.getApiService().wxRecharge(json).send(new NetListener() {
                                @Override
                                public boolean onEvent(NetEvent netEvent) {
                                    return false;
                                }

                                @Override
                                public void onResponse(NetEvent netEvent, Call call) {
                                    // The result field is read as text and parsed again, and its
                                    // seven fields are copied one-to-one into the PayReq.
                                    JSONObject object = JSONObject.parseObject((String) netEvent.getObj());
                                    JSONObject diamondResultBean = JSONObject.parseObject(object.getString("result"));
                                    PayReq req = new PayReq();
                                    req.packageValue = diamondResultBean.getString("package");
                                    req.appId = diamondResultBean.getString("appid");
                                    req.partnerId = diamondResultBean.getString("partnerid");
                                    req.prepayId = diamondResultBean.getString("prepayid");
                                    req.nonceStr = diamondResultBean.getString("noncestr");
                                    req.timeStamp = diamondResultBean.getString("timestamp");
                                    req.sign = diamondResultBean.getString("sign");
                                    // sendReq hands the request to the WeChat SDK; nothing in this
                                    // class receives the payment outcome.
                                    wxApi.sendReq(req);
                                }
                            });

                            break;
                        case 1://支付宝支付
                            // Same body as payType 0, but the aliRecharge result string is not
                            // parsed here; it is passed unchanged as the "data" extra to
                            // PayActivity.
                            String json1 = "{\"orderSum\":\"" + payAmount + "\",\"type\":\"" + (rechargeType.equals("money") ? 1 : 2) + "\"}";
                            ApiClient.getApiService().aliRecharge(json1).send(new NetListener() {
                                @Override
                                public boolean onEvent(NetEvent netEvent) {
                                    return false;
                                }

                                @Override
                                public void onResponse(NetEvent netEvent, Call call) {
                                    JSONObject object = JSONObject.parseObject((String) netEvent.getObj());
                                    String money = object.getString("result");
                                    Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                                    intent.putExtra("data", money);
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 2://余额支付
                            // balance is only set once showBalance has run; until then the user is
                            // told the balance is not available yet.
                            if (TextUtils.isEmpty(balance)) {
                                ToastUtils.show("余额获取中，请稍后再试");
                            } else if (Double.parseDouble(payAmount) > Double.parseDouble(balance)) {
                                ToastUtils.show("您的余额不足" + payAmount + ",请换另一种充值方式");
                            } else {
                                // Password entry and the recharge call itself happen in the popup,
                                // not here.
                                showPayPopup();
                            }
                            break;
                    }
                }
                break;
        }
    }
}
