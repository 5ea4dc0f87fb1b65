/*
 * Drives the forgot-password flow: confirm that a phone number is registered, request an SMS code,
 * then reset the password with that code. sendSmsCode first asks the backend whether the number
 * exists, and only if it does it posts the SMS request on a ThreadPoolManager worker and keeps the
 * verifysmstoken header value in smsToken. resetPassword later sends that token back as a cookie,
 * so it depends on sendSmsCode having completed first. Worker results reach the Handler as
 * CODE_SMS_SENT, CODE_SUCCESS or CODE_FAILURE messages and are turned into LoginView calls there.
 */
package com.norbevik.norbevik.presenter.login;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter.login2.ResetPasswordPresenter;
import com.norbevik.norbevik.ui.activity.login.view.LoginView;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import okhttp3.Call;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    private final LoginView view;
    /**
     * Written on a pool thread by sendSmsCode and read on another pool thread by resetPassword. It
     * stays null until a response carries a verifysmstoken header, and until then the reset cookie
     * carries the text null.
     */
    private String smsToken;

    public ResetPasswordPresenterImpl(LoginView listener) {
        view = listener;
    }

    /**
     * Message codes shared by the workers and the Handler. They are instance fields, but each is
     * final and set from a constant, so each can serve as a switch label.
     */
    public final int CODE_SUCCESS = 0;
    public final int CODE_FAILURE = 1;
    public final int CODE_SMS_SENT = 2;

    /**
     * Bound to the Looper of the thread that builds the presenter, and every message first cancels
     * ThreadPoolManager work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThreadPoolManager.getInstance().cancel();
            switch (msg.what) {
                case CODE_SUCCESS:
                    String response = (String) msg.obj;
                    // For CODE_SUCCESS, a message of success means the reset went through;
                    // otherwise the server's message is shown.
                    if (JSONObject.parseObject(response).getString("message").equals("success")) {
                        view.onPasswordReset();
                    } else {
                        view.showMessage(JSONObject.parseObject(response).getString("message"));
                    }
                    break;
                case CODE_FAILURE:
                    // Failure texts go to onRequestFailed rather than to showMessage.
                    view.onRequestFailed(msg.obj.toString());
                    break;
                case CODE_SMS_SENT:
                    String smsResponse = (String) msg.obj;
                    // The code field is read as text, and getString returns a number in text form,
                    // so a numeric 200 in the body matches too.
                    if (JSONObject.parseObject(smsResponse).getString("code").equals("200")) {
                        view.onCodeSent();
                    } else {
                        view.onCodeFailed();
                    }
            }
        }
    };

    // 转义 JSON 字符串中的反斜杠和双引号
    private static String escapeJson(String value) {
        // Same escaping as in the login presenter: backslashes are doubled first, then quotes are
        // escaped, and null passes through.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void sendSmsCode(final String telephone, final String busType) {
        // onEvent does nothing and returns false, so only onResponse reacts to the phone check.
        ApiClient.getApiService().checkTelephone("{\"telephone\":\"" + escapeJson(telephone) + "\"}").send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                String response = (String) netEvent.getObj();
                // The result is compared as text: only true goes on to the SMS request, and any
                // other value reports the phone as unregistered.
                String exist = JSONObject.parseObject(response).getString("result");
                if (exist.equals("true")) {
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HttpClient httpClient = new DefaultHttpClient();
                                // A blocking post on a pool thread, with telephone and busType
                                // escaped into the body.
                                HttpPost httppost = new HttpPost(System.getProperty("norbevik.server", "https://api.backend.example/app") + "/code/sendSmsCode");
                                String data = "{\"telephone\":\"" + escapeJson(telephone) + "\",\"busType\":\"" + escapeJson(busType) + "\"}";
                                StringEntity jsonData = new StringEntity(data, ContentType.APPLICATION_JSON);
                                httppost.setEntity(jsonData);
                                HttpResponse response = httpClient.execute(httppost);
                                // Looks for a header value that begins with verifysmstoken=. For
                                // example, verifysmstoken=k1; Path=/ stores k1, and if several
                                // headers match, the last one wins.
                                Header[] cookies = response.getAllHeaders();
                                for (int i = 0; i < cookies.length; i++) {
                                    String key = cookies[i].getValue().split("=")[0];
                                    if (key.equals("verifysmstoken")) {
                                        smsToken = cookies[i].getValue().split("=")[1].split(";")[0];
                                    }
                                }
                                // The token is captured before the status check, and only status
                                // 200 hands the body to the Handler as CODE_SMS_SENT.
                                if (response.getStatusLine().getStatusCode() == 200) {
                                    String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                                    Message message = new Message();
                                    message.what = CODE_SMS_SENT;
                                    message.obj = responseString.toString();
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = CODE_FAILURE;
                                    message.obj = "";
                                    handler.sendMessage(message);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Message message = new Message();
                                message.what = CODE_FAILURE;
                                message.obj = "网络错误";
                                handler.sendMessage(message);
                            }
                        }
                    });
                } else {
                    view.onPhoneNotRegistered();
                }
            }
        });
    }

    @Override
    public void resetPassword(final String telephone, String smsCode, String newPassword) {
        // The body is built on the caller's thread, and the new password is sent only as the
        // output of EncryptUtils.encrypt.
        final String data = "{\"telephone\":\"" + escapeJson(telephone) + "\", \"code\":\"" + escapeJson(smsCode) + "\", \"password\":\"" + EncryptUtils.encrypt(newPassword) + "\"}";
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(System.getProperty("norbevik.server", "https://api.backend.example/app") + "/member/resetPwd");
                    // smsToken is read when this worker runs, not when resetPassword was called,
                    // so it reflects the latest SMS response.
                    httppost.addHeader("cookie", "verifysmstoken=" + smsToken);
                    StringEntity jsonData = new StringEntity(data, ContentType.APPLICATION_JSON);
                    httppost.setEntity(jsonData);
                    HttpResponse response = httpclient.execute(httppost);
                    // Status 200 passes the body on as CODE_SUCCESS; other statuses and any
                    // exception send CODE_FAILURE.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                        Message message = new Message();
                        message.what = CODE_SUCCESS;
                        message.obj = responseString.toString();
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = CODE_FAILURE;
                        message.obj = "";
                        handler.sendMessage(message);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Message message = new Message();
                    message.what = CODE_FAILURE;
                    message.obj = "网络错误";
                    handler.sendMessage(message);
                }
            }
        });
    }
}
