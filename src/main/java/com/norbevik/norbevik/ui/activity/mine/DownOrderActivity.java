/*
 * Shows a created order for payment, lets the user pick an appointment time and a payment method,
 * and starts the chosen payment. initView reads the order from the "data" extra, fills the summary
 * and asks the presenter for any stored appointment time. The presenter is built with this
 * activity as its OrderPayView, so showTime, pay, startPayActivity, startWxPay and onPaySuccess
 * are where its answers can come back. The pay button needs a time and then requests the balance,
 * and pay(String) branches on payType: a password popup for balance, PayActivity for Alipay, or
 * the WeChat handle for WeChat.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.presenter2.OrderPresenter;
import com.norbevik.norbevik.presenter.impl.OrderPresenterImpl;
import com.norbevik.norbevik.ui.activity.mine.view.OrderPayView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.PasswordInputView;
import com.norbevik.norbevik.utlis.CustomDatePicker;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DownOrderActivity extends BaseActivity implements OrderPayView {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_discount_coupon_hint)
    TextView tvDiscountCouponHint;
    @BindView(R.id.iv_discount_coupon_status)
    ImageView ivDiscountCouponStatus;
    @BindView(R.id.tv_discount_coupon_money)
    TextView tvDiscountCouponMoney;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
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
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;

    /**
     * Set only from the intent in initView, and read by every request builder below, each of which
     * embeds its order code in hand-built JSON, so it must be non-null before any click.
     */
    private CreateOrderBean.ResultBean order;
    private String remark = "";
    private int payType; // 1：余额  2：支付宝  3：微信
    /**
     * Kept so the close button, the dismiss listener and onPaySuccess all act on the same popup
     * instance.
     */
    private PopupWindow popupWindow;
    /**
     * Amount text without the ￥ sign, captured when pay is pressed; the popup compares the balance
     * against it and sends it as orderSum.
     */
    private String payAmount;
    private String payPassword;    //密码支付
    private IWXAPI wxApi;    //微信支付api

    private OrderPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_down_order;
    }

    @Override
    public void initView() {
        // A missing extra leaves order null, which skips filling the summary and the time query
        // below.
        order = (CreateOrderBean.ResultBean) getIntent().getSerializableExtra("data");
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("支付");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        presenter = new OrderPresenterImpl(this);
        if (order != null) {
            tvOrderNumber.setText(order.getOrderCode());
            tvOrderType.setText(order.getTechName());
            // Price and unit are joined with no separator, e.g. price "120" and unit "h" show as
            // "120h".
            tvUnit.setText(order.getCommodityPrice() + order.getCommodity_unit());
            // The ￥ prefix added here is what the pay click later splits on to recover the amount.
            tvMoney.setText("￥" + order.getCommodityPrice());
            queryOrder();
        }
        // Balance payment is the default until a payment row is tapped.
        payType = 1;
        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        // Registers under the same id the handle was created with, which the WeChat SDK needs
        // before startWxPay can send pay requests through wxApi.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Sends only the order code, e.g. {"orderCode":"A123"}; a returned time can be shown through
     * showTime.
     */
    private void queryOrder() {
        String json = "{\"orderCode\":\"" + order.getOrderCode() + "\"}";
        presenter.loadAppointmentTime(json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not request code 1 from startPayActivity: a 101 result
        // with data closes this screen, while 101 without data or any other code leaves it open.
        if (resultCode == 101) {
            if (data != null) {
                finish();
            }
        }
    }

    @OnClick({R.id.ll_select_time, R.id.rl_wxzf, R.id.rl_zfbzf, R.id.rl_yezf, R.id.bt_pay, R.id.ll_discount_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time:
                // The current time, in a minutes-precision pattern, is passed as the picker's
                // start bound.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        tvTime.setText(time);
                        // The picked value has minutes only, so ":00" appends seconds: "… 14:30"
                        // is sent as "… 14:30:00" along with the order code.
                        String json = "{\"orderCode\":\"" + order.getOrderCode() + "\"," + " \"appointmentTime\":\"" + time + ":00" + "\"}";
                        presenter.setAppointmentTime(json);
                    }
                }, now, "2027-12-31 23:59");
                customDatePicker.setCanShowAnim(true);
                customDatePicker.setIsLoop(true);
                break;
            // The three payment rows are mutually exclusive: each shows only its own check mark
            // and sets payType to its code.
            case R.id.rl_wxzf:
                ivPitchonWx.setVisibility(View.VISIBLE);
                ivPitchonYe.setVisibility(View.GONE);
                ivPitchonZfb.setVisibility(View.GONE);
                payType = 3;
                break;
            case R.id.rl_zfbzf:
                ivPitchonWx.setVisibility(View.GONE);
                ivPitchonYe.setVisibility(View.GONE);
                ivPitchonZfb.setVisibility(View.VISIBLE);
                payType = 2;
                break;
            case R.id.rl_yezf:
                ivPitchonWx.setVisibility(View.GONE);
                ivPitchonYe.setVisibility(View.VISIBLE);
                ivPitchonZfb.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.bt_pay:
                // Takes the text after ￥, e.g. "￥120" gives "120"; it is stored before the time
                // check, so it is set whenever the popup later compares amounts.
                payAmount = tvMoney.getText().toString().split("￥")[1];
                // A time from showTime or the picker is required; only then is the balance
                // requested, and the step for the chosen method happens in pay(String).
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtils.show("请选择预约时间");
                } else {
                    String json = "{\"orderCode\":\"" + order.getOrderCode() + "\"}";
                    presenter.loadBalance(json);
                }
                break;
            case R.id.ll_discount_coupon:
                startActivity(new Intent(this, MineDiscountCouponActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Filling tvTime here also satisfies the pay button's time check.
     */
    @Override
    public void showTime(String time) {
        tvTime.setText(time);
    }

    /**
     * balance is the account balance as text and is parsed as a double only when the pay text is
     * tapped.
     */
    private void showPayPopup(final String balance) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_balance_pay, null);
        final PasswordInputView et_paypassword = (PasswordInputView) contentView.findViewById(R.id.et_paypassword);
        TextView tv_pay_money = (TextView) contentView.findViewById(R.id.tv_pay_money);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        //创建PopupWindow对象，填充view，宽，高，还有是否获取焦点
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //在屏幕顶部下移250处展示popupwindow
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_down_order, null), Gravity.TOP, 0, 250);
        //设置焦点
        popupWindow.setFocusable(true);
        //设置可触摸
        popupWindow.setTouchable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed to half alpha while the popup is open; the dismiss listener
        // restores this same attrs object to full alpha, whether the popup closes by the close
        // button, an outside touch or onPaySuccess.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.alpha = 0.5f;
        getWindow().setAttributes(attrs);
        //点击关闭按钮消失
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });
        tv_pay_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password is rejected first; otherwise balance and amount are compared
                // numerically, e.g. balance "150.5" against "120" pays, while "100" against "120"
                // shows the insufficient-balance toast.
                payPassword = et_paypassword.getText().toString();
                if(!TextUtils.isEmpty(payPassword)) {
                    //余额充足
                    if (Double.parseDouble(balance) >= Double.parseDouble(payAmount)) {
                        // Only the encrypted password goes into the request, with the order code
                        // and the amount as orderSum.
                        String balancePayJson = "{\"orderCode\":\"" + order.getOrderCode() + "\"," +
                                "\"orderSum\":\"" + payAmount + "\", " +
                                "\"payPwd\":\"" + EncryptUtils.encrypt(payPassword) + "\"}";
                        presenter.payByBalance(balancePayJson);
                    } else {
                        ToastUtils.show("您的余额不足请换别的方式支付");
                    }
                } else {
                    ToastUtils.show("支付密码不能为空");
                }
            }
        });
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attrs.alpha = 1.0f;
                getWindow().setAttributes(attrs);
            }
        });
    }

    /**
     * Writes an empty string over the stored down_order_time value, then closes the popup and this
     * screen.
     */
    @Override
    public void onPaySuccess() {
        // 余额支付成功

        SpUtils.put("down_order_time", "");
        ToastUtils.show("支付成功");
        popupWindow.dismiss();

        finish();
    }

    /**
     * The argument shadows the payAmount field here and is handed to showPayPopup as the balance;
     * the Alipay and WeChat branches ignore it and send only the order code.
     */
    @Override
    public void pay(String payAmount) {
        switch (payType) {
            case 1:
                showPayPopup(payAmount);
                break;
            case 2:
                String aliPayJson = "{\"orderCode\":\"" + order.getOrderCode() + "\"}";
                presenter.requestAliPay(aliPayJson);
                break;
            case 3:
                String weChatJson = "{\"orderCode\":\"" + order.getOrderCode() + "\"}";
                presenter.requestWxPay(weChatJson);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the presenter's JSON to PayActivity under "data" with request code 1, so its result
     * returns through onActivityResult.
     */
    @Override
    public void startPayActivity(String json) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("data", json);
        startActivityForResult(intent, 1);
    }

    /**
     * Copies the server's pay parameters into a PayReq; the JSON keys are lowercase (package,
     * appid, partnerid, prepayid, noncestr, timestamp, sign) and differ from the field names, and
     * fastjson's getString yields null for any key that is absent.
     */
    @Override
    public void startWxPay(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        PayReq req = new PayReq();
        req.packageValue = jsonObject.getString("package");
        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.sign = jsonObject.getString("sign");
        //调用微信支付
        wxApi.sendReq(req);
    }
}
