/*
 * Verifies the user's phone with an SMS code before a follow-up step chosen by the "type" extra:
 * setting a payment password or real-name attestation. initView picks the SMS business type,
 * fetches the phone number to display, and creates a main-thread Handler. sendSmsCode and
 * verifySmsCode each post JSON from a pool thread with the saved token as a cookie and pass the
 * outcome to that Handler as what 0 (send reply), 1 (network error) or 2 (check reply). The send
 * step stores a verifysmstoken from the response headers and the check step sends it back, so a
 * code has to be requested before it is checked. A separate thread counts 60 seconds down on the
 * resend label.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import okhttp3.Call;

public class MessageVerifyActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    /**
     * Checked at the start of each countdown thread; it is set back to true when a countdown
     * thread ends.
     */
    private boolean countingDown = true;
    /**
     * Seconds left on the resend label; the countdown thread lowers it once per second, the label
     * updates posted to the UI thread read it, and it is reset to 60 at the end.
     */
    private int countdownSeconds = 60;
    private Handler handler;
    /**
     * Taken from a header of the send-code response and null until then; the check request sends
     * it as a cookie, and SettingPaypwdActivity receives it as an extra.
     */
    private String verifySmsToken;
    /**
     * JSON body for the send-code request, set in initView only for the two known type values.
     */
    private String smsRequestBody;
    private String verifyType;
    private String phone;
    /**
     * Last code the user submitted, forwarded to SettingPaypwdActivity after a successful check.
     */
    private String code;

    @Override
    public int getLayout() {
        return R.layout.activity_message_verify;
    }

    /**
     * 加载电话号码
     */
    private void loadPhoneNumber() {
        ApiClient.getApiService().getTelephone().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent dataSource) {
                return false;
            }

            @Override
            public void onResponse(NetEvent dataSource, Call call) {
                String response = (String) dataSource.getObj();
                // The reply counts as successful when its "message" field equals "success"; its
                // "result" field is the phone number shown and later passed on.
                if (JSONObject.parseObject(response).getString("message").equals("success")) {
                    phone = JSONObject.parseObject(response).getString("result");
                    tvPhone.setText(phone);
                } else {
                    ToastUtils.show(JSONObject.parseObject(response).getString("message"));
                }
            }
        });
    }

    @Override
    public void initView() {
        // The "type" extra must be present, since the equals calls below and in the Handler
        // dereference it.
        verifyType = getIntent().getStringExtra("type");

        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("验证手机");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        if (verifyType.equals("message_verify_paypwd")) {
            smsRequestBody = "{\"busType\":\"CODE_SETPAYPWD\"}";
        }
        if (verifyType.equals("message_verify_realname")) {
            smsRequestBody = "{\"busType\":\"CODE_REALNAME\"}";
        }

        loadPhoneNumber();

        /**创建一个Handler异步通信机制*/
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ThreadPoolManager.getInstance().release();
                switch (msg.what) {
                    case 0://短信接口信息
                        String message0 = (String) msg.obj;
                        if (JSONObject.parseObject(message0).getString("message").equals("success")) {
                            ToastUtils.show("短信发送成功，请注意查收");
                        } else {
                            ToastUtils.show(JSONObject.parseObject(message0).getString("message"));
                        }
                        break;
                    case 1://网络错误信息
                        ToastUtils.show(msg.obj.toString());
                        break;
                    case 2://验证码校验
                        String message2 = (String) msg.obj;
                        // On success, the payment-password type passes the token, phone and code
                        // to SettingPaypwdActivity, while the real-name type opens
                        // RealnameAttestationActivity with no extras; both then close this screen.
                        if (JSONObject.parseObject(message2).getString("message").equals("success")) {
                            if (verifyType.equals("message_verify_paypwd")) {
                                Intent intent = new Intent(MessageVerifyActivity.this, SettingPaypwdActivity.class);
                                intent.putExtra("verifysmstoken", verifySmsToken);
                                intent.putExtra("phone", phone);
                                intent.putExtra("code", code);
                                startActivity(intent);
                                finish();
                            } else if (verifyType.equals("message_verify_realname")) {
                                startActivity(new Intent(MessageVerifyActivity.this, RealnameAttestationActivity.class));
                                finish();
                            }
                        } else {
                            ToastUtils.show(JSONObject.parseObject(message2).getString("message"));
                        }
                        break;
                }
            }
        };
    }

    @OnClick({R.id.tv_gain_verify, R.id.bt_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The send and the countdown start together, so the countdown runs even if the send
            // later fails.
            case R.id.tv_gain_verify:
                sendSmsCode();
                startCountdown();
                break;
            case R.id.bt_next_step:
                // An empty code is rejected here before any request is made.
                code = etVerify.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空");
                } else {
                    verifySmsCode(code);
                }
                break;
        }
    }

    /**
     * 短信验证码校验
     */
    private void verifySmsCode(String code) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String APP_URL = System.getProperty("norbevik.server", "https://service.example/app") + "/code/auth/checkSmsCode2";
                String body = "{\"code\":\"" + code + "\"}";
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(APP_URL);
                    // Two separate "cookie" headers are sent: the stored token (default empty) and
                    // the SMS token from the send step.
                    request.addHeader("cookie", "token=" + SpUtils.get("token", "").toString());
                    request.addHeader("cookie", "verifysmstoken=" + verifySmsToken);
                    StringEntity postingString = new StringEntity(body, ContentType.APPLICATION_JSON);
                    request.setEntity(postingString);
                    HttpResponse response = httpClient.execute(request);
                    int statusCode = response.getStatusLine().getStatusCode();//请求状态码
                    // Any status other than 200, and any exception below, reach the user as the
                    // same "网络错误" toast through what 1.
                    if (statusCode == 200) {
                        String vtestResult = EntityUtils.toString(response.getEntity(), "utf-8");
                        Message m2 = new Message();
                        m2.what = 2;
                        m2.obj = vtestResult.toString();
                        handler.sendMessage(m2);
                    } else {
                        Message m1 = new Message();
                        m1.what = 1;
                        m1.obj = "网络错误";
                        handler.sendMessage(m1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message m1 = new Message();
                    m1.what = 1;
                    m1.obj = "网络错误";
                    handler.sendMessage(m1);
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String APP_URL = System.getProperty("norbevik.server", "https://service.example/app") + "/code/auth/sendSmsCode2";
                String busType = smsRequestBody;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(APP_URL);
                    request.addHeader("cookie", "token=" + SpUtils.get("token", "").toString());
                    StringEntity postingString = new StringEntity(busType, ContentType.APPLICATION_JSON);
                    request.setEntity(postingString);
                    HttpResponse response = httpClient.execute(request);

                    // Every response header is scanned for a value that begins "verifysmstoken=".
                    // For example, "verifysmstoken=abc; Path=/" splits on "=" into
                    // "verifysmstoken", "abc; Path" and "/", and cutting the second part at ";"
                    // leaves "abc".
                    Header[] cookie = response.getAllHeaders();
                    for (int i = 0; i < cookie.length; i++) {
                        if (cookie[i].getValue().split("=")[0].equals("verifysmstoken")) {
                            verifySmsToken = cookie[i].getValue().split("=")[1].split(";")[0];
                        }
                    }
                    // The status is checked only after the headers, so the token is kept even when
                    // the reply is not 200.
                    int statusCode = response.getStatusLine().getStatusCode();//请求状态码
                    if (statusCode == 200) {
                        String vtestResult = EntityUtils.toString(response.getEntity(), "utf-8");
                        Message m2 = new Message();
                        m2.what = 0;
                        m2.obj = vtestResult.toString();
                        handler.sendMessage(m2);
                    } else {
                        Message m1 = new Message();
                        m1.what = 1;
                        m1.obj = "网络错误";
                        handler.sendMessage(m1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message m1 = new Message();
                    m1.what = 1;
                    m1.obj = "网络错误";
                    handler.sendMessage(m1);
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        new Thread() {
            @Override
            public void run() {
                if (countingDown) {
                    // Each pass decrements before posting the label update, so the first update
                    // shows 59 and the last shows 0, about one second apart; the label cannot be
                    // clicked during this time.
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        if (MessageVerifyActivity.this == null) {
                            break;
                        }
                        MessageVerifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tvGainVerify.setClickable(false);
                                tvGainVerify.setText("(" + countdownSeconds + "S重新发送)");
                                tvGainVerify.setTextColor(getResources().getColor(R.color.white));
                                tvGainVerify.setBackgroundColor(getResources().getColor(R.color.gray2));
                            }
                        });
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    countingDown = false;
                }
                // Reset so the next tap counts from 60 again.
                countdownSeconds = 60;
                countingDown = true;
                interrupt();


                if (MessageVerifyActivity.this != null) {
                    MessageVerifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Restores the original label text, colors and clickability once the
                            // countdown is over.
                            tvGainVerify.setText("获取验证码");
                            tvGainVerify.setClickable(true);
                            tvGainVerify.setTextColor(getResources().getColor(R.color.black));
                            tvGainVerify.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    });
                }
            }
        }.start();
    }
}
