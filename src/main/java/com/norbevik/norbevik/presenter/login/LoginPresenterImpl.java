/*
 * Runs phone/password login and third-party login against the backend and reports results to a
 * view that is also the hosting Activity. Password login posts JSON from a ThreadPoolManager
 * worker with a blocking HttpClient. It stores the token and ry_token header values through
 * SpUtils and sends the outcome to the Handler, which parses the body on the Handler's thread and
 * calls the view. Third-party login builds JSON on a worker and hands it to port, which sends it
 * asynchronously with OkHttp. That callback either opens RegisterActivity with a txtoken or stores
 * the tokens and reports success through runOnUiThread.
 */
package com.norbevik.norbevik.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.bean.ThirdPartyLoginBean;
import com.norbevik.norbevik.presenter.login2.LoginPresenter;
import com.norbevik.norbevik.ui.activity.login.RegisterActivity;
import com.norbevik.norbevik.ui.activity.login.view.ThirdPartyLoginView;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.NetworkUtil;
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

public class LoginPresenterImpl implements LoginPresenter {
    private final ThirdPartyLoginView view;
    private final Activity activity;

    public LoginPresenterImpl(ThirdPartyLoginView listener) {
        this.view = listener;
        // The listener must also be an Activity, or this cast throws ClassCastException. The
        // Activity is used for the network check, runOnUiThread and starting RegisterActivity.
        activity = (Activity) listener;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the presenter. Workers send their results here so that view calls run on that
     * thread. A what of 0 carries a response body and a what of 1 carries a text to show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message cancels ThreadPoolManager work before it is dispatched, whatever its
            // what value.
            ThreadPoolManager.getInstance().cancel();
            switch (msg.what) {
                case 0:
                    String response = (String) msg.obj;
                    // The body is parsed again for each field read. A message field equal to
                    // success sends the result field to onLoginSuccess as a string; any other
                    // message is shown instead.
                    if (JSONObject.parseObject(response).getString("message").equals("success")) {
                        view.onLoginSuccess((JSONObject.parseObject(response)).getString("result"));
                    } else {
                        view.showMessage((JSONObject.parseObject(response)).getString("message"));
                    }
                    break;
                case 1:
                    view.showMessage(msg.obj.toString());
                    break;
            }
        }
    };

    // 转义 JSON 字符串中的反斜杠和双引号
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: a"b becomes a\"b and a\b becomes a\\b. Null stays null, and the
        // string concatenation then writes the letters null between the quotes.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 登录验证
     */
    @Override
    public void login(final String telephone, final String password) {
        // A network type of 0 is treated as no connection: only a toast is shown, no request is
        // sent and the view gets no callback.
        if (NetworkUtil.getNetworkType(activity) == 0) {
            ToastUtils.show("");
        } else {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A new client is made for each call, and the request runs synchronously
                        // on the pool thread, so nothing in this block touches the UI.
                        HttpClient httpClient = new DefaultHttpClient();
                        // 创建httppost
                        HttpPost httppost = new HttpPost(System.getProperty("norbevik.server", "https://api.backend.example/app") + "/member/login");
                        // The phone number is escaped into memberName, while the password is sent
                        // only as the output of EncryptUtils.encrypt.
                        String data = "{\"memberName\":\"" + escapeJson(telephone) + "\",\"password\":\"" + EncryptUtils.encrypt(password) + "\"}";
                        StringEntity jsonData = new StringEntity(data, ContentType.APPLICATION_JSON);
                        httppost.setEntity(jsonData);
                        HttpResponse response = httpClient.execute(httppost);
                        // Every response header is scanned, not only cookies, and the text before
                        // the first = picks the key. For example, token=abc; Path=/ stores abc
                        // under token. For ry_token the value is the text between the first and
                        // second double quote, cut at any semicolon: ry_token="xyz"; Path=/ stores
                        // xyz. A matching header without that shape makes the index throw, which
                        // the catch below reports as an error.
                        Header[] cookies = response.getAllHeaders();
                        for (int i = 0; i < cookies.length; i++) {
                            String key = cookies[i].getValue().split("=")[0];
                            if (key.equals("token")) {
                                SpUtils.put("token", cookies[i].getValue().split("=")[1].split(";")[0]);
                            } else if (key.equals("ry_token")) {
                                SpUtils.put("ry_token", cookies[i].getValue().split("\"")[1].split(";")[0]);
                            }
                        }
                        // Tokens are saved before the status is checked, so they are kept even
                        // when the response is not 200. Only status 200 forwards the body as what
                        // 0; any other status sends what 1 with no text.
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                            Message message = new Message();
                            message.what = 0;
                            message.obj = responseString.toString();
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "";
                            handler.sendMessage(message);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * 第三方登录
     */
    @Override
    public void loginWithThirdParty(final String openId, final String nickName, final String sex, final String headUrl) {

        // Unlike login, this path does no network check. Exceptions thrown before port enqueues
        // the call are only printed, so the view receives no callback for them.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // All four values are escaped. The empty literal after nickName adds nothing
                    // to the text.
                    String data = "{\"openId\":\"" + escapeJson(openId) + "\", \"nickName\":\"" + escapeJson(nickName) + "" + "\",\"headUrl\":\"" + escapeJson(headUrl) + "\",\"sex\":\"" + escapeJson(sex) + "\"}";
                    port(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * enqueue returns at once and OkHttp calls back on its own thread, which is why the view is
     * only reached through the Handler or runOnUiThread.
     */
    private void port(String data) throws Exception {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Request request = new Request.Builder().url(System.getProperty("norbevik.server", "https://api.backend.example/app") + "/qq/appLogin").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
                Message message = new Message();
                message.what = 1;
                message.obj = "网络错误";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and mapped to ThirdPartyLoginBean; the headers come from
                // the same response.
                ThirdPartyLoginBean bean = JSONObject.parseObject(response.body().string(), ThirdPartyLoginBean.class);
                Headers heads = response.headers();
                for (int i = 0; i < heads.size(); i++) {
                    // Result code 40104 leads to registration. A header whose value starts with
                    // txtoken= has its token passed to RegisterActivity, which is started for
                    // result with request code 1. Any other code stores token and ry_token exactly
                    // as login does.
                    if (bean.getResult().getResultCode() == 40104) {
                        String key = heads.value(i).split("=")[0];
                        if (key.equals("txtoken")) {
                            final String txToken = heads.value(i).split("=")[1].split(";")[0];
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, RegisterActivity.class);
                                    intent.putExtra("txtoken", txToken);
                                    activity.startActivityForResult(intent, 1);
                                }
                            });
                        }
                    } else {
                        String key = heads.value(i).split("=")[0];
                        if (key.equals("token")) {
                            SpUtils.put("token", heads.value(i).split("=")[1].split(";")[0]);
                        } else if (key.equals("ry_token")) {
                            SpUtils.put("ry_token", heads.value(i).split("\"")[1].split(";")[0]);
                        }
                    }
                }
                // Success is reported on the UI thread only when no registration is needed, and
                // only after the tokens are saved. This path bypasses the Handler, so
                // ThreadPoolManager is not cancelled here.
                if (bean.getResult().getResultCode() != 40104) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.onThirdPartyLoginSuccess(bean.getResult());
                        }
                    });
                }
            }
        });
    }

}
