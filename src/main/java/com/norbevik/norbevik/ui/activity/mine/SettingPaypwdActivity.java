/*
 * Final step of setting a pay password: initView takes the verify-SMS token, phone and code from
 * the intent. The button checks that the entered password is at least six characters long, then
 * posts it encrypted, together with phone and code, to setPayPwd on a pool thread. The worker
 * touches no views; it sends a single Message to handler, with what 0 carrying the body of a 200
 * response and what 1 carrying a fixed network-error text. handleMessage shows a toast and closes
 * the screen when the message field is "success".
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.PasswordInputView;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

public class SettingPaypwdActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.again_paypswd)
    PasswordInputView againPaypswd;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    /**
     * These three values come from the previous screen and are sent unchanged; verifySmsToken goes
     * into a cookie header, and phone and code go into the body.
     */
    private String phone;
    private String code;
    private String verifySmsToken;

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * looper, and toasts and finish run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The pool from ThreadPoolManager.getInstance() is shut down on each reply, success or
            // error, before the message is read.
            ThreadPoolManager.getInstance().shutdown();
            switch (msg.what) {
                case 0:
                    String jsonobject = (String) msg.obj;
                    // A 200 body counts as success only when its message field equals "success";
                    // any other message becomes the toast text and the screen stays open.
                    if (JSONObject.parseObject(jsonobject).getString("message").equals("success")) {
                        ToastUtils.show("支付密码设置成功");
                        finish();
                    }else{
                        ToastUtils.show(JSONObject.parseObject(jsonobject).getString("message"));
                    }
                    break;
                case 1:
                    ToastUtils.show(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_setting_paypwd1;
    }

    @Override
    public void initView() {
        verifySmsToken = getIntent().getStringExtra("verifysmstoken");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("设置支付密码");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.bt_next_step)
    public void onViewClicked() {
        // The checks run in order, empty first and then too short, e.g. a five-digit entry gives
        // the length toast and no request is sent.
        final String paypwd = againPaypswd.getText().toString();
        if (TextUtils.isEmpty(paypwd)) {
            ToastUtils.show("支付密码不能为空");
        } else if (paypwd.length() < 6) {
            ToastUtils.show("支付密码长度少于6位");
        } else {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        // The base URL comes from the norbevik.server system property when it is
                        // set and from the default shown otherwise; the endpoint path is appended
                        // to it.
                        HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.example/app") + "/member/auth/setPayPwd");
                        String token = SpUtils.get("token", "").toString();
                        // Two cookie headers are sent, one with the stored token read through
                        // SpUtils and one with the verify-SMS token.
                        httpPost.addHeader("cookie", "token=" + token);
                        httpPost.addHeader("cookie", "verifysmstoken=" + verifySmsToken);
                        // The body is built as text: {"payPwd":"<encrypted>",
                        // "telephone":"<phone>", "code":"<code>"}; only the password goes through
                        // EncryptUtils.
                        String json = "{\"payPwd\":\"" + EncryptUtils.encrypt(paypwd) + "\", \"telephone\":\"" + phone + "\", \"code\":\"" + code + "\"}";
                        StringEntity strEntity = new StringEntity(json, ContentType.APPLICATION_JSON);
                        httpPost.setEntity(strEntity);
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        // Only status 200 reads the body as UTF-8; any other status, and any
                        // exception, sends what 1 with the same network-error text.
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = result.toString();
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "网络错误";
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = "网络错误";
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }
}
