/*
 * Handles phone-based sign-up for a RegisterView: sending an SMS code, registering with a
 * password, and binding a phone to an account identified by a txtoken. sendCode checks the number
 * with the API service, then requests the code on a worker thread and keeps the verification token
 * from a response header. register and bindPhone send that token back as a cookie and store any
 * token headers in the reply through SpUtils. Workers never call the view: they pass the body or a
 * fixed error text to the handler, which parses it and calls the matching view method.
 */
package com.norbevik.norbevik.presenter.login;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter.login2.AccountBindingPresenter;
import com.norbevik.norbevik.ui.activity.login.view.RegisterView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.SpUtils;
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

public class RegisterPresenter implements AccountBindingPresenter {
    private final RegisterView view;
    public final int MSG_REGISTER = 0;
    public final int MSG_NETWORK_ERROR = 1;
    public final int MSG_SMS_SENT = 2;
    public final int MSG_OPENID_REGISTER = 3;
    /**
     * Set by the sendCode worker and read by register and bindPhone, so those calls carry a token
     * only after a code request has completed. Until then the cookie holds the text null.
     */
    private String smsToken;
    /**
     * Bound to the Looper of the thread that built the presenter, so view callbacks run there and
     * not on the pool thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //关闭线程池
            ThreadPoolManager.getInstance().shutdown();
            // Each kind of reply has its own success test: bind and SMS replies need code equal to
            // 200, and registration needs message equal to success.
            switch (msg.what) {
                case MSG_OPENID_REGISTER:
                    String data = (String) msg.obj;
                    if (JSONObject.parseObject(data).getString("code").equals("200")) {
                        // getString turns a numeric field into text, so
                        // {"code":200,"result":"abc"} passes the test and gives abc to
                        // onBindSuccess.
                        view.onBindSuccess(JSONObject.parseObject(data).getString("result"));
                    } else {
                        view.onBindFailed(JSONObject.parseObject(data).getString("message"));
                    }
                    break;
                case MSG_REGISTER:
                    data = (String) msg.obj;
                    if (JSONObject.parseObject(data).getString("message").equals("success")) {
                        view.onRegisterSuccess(JSONObject.parseObject(data).getString("result"));
                    } else {
                        view.onRegisterFailed(JSONObject.parseObject(data).getString("message"));
                    }
                    break;
                case MSG_NETWORK_ERROR:
                    view.onNetworkError(msg.obj.toString());
                    break;
                case MSG_SMS_SENT:
                    data = (String) msg.obj;
                    if (JSONObject.parseObject(data).getString("code").equals("200")) {//success
                        view.onCodeSent();
                    } else {
                        // onCodeFailed receives no server text, unlike the other failure
                        // callbacks.
                        view.onCodeFailed();
                    }
                    break;
            }
        }
    };

    public RegisterPresenter(RegisterView view) {
        super();
        this.view = view;
    }

    /**
     * This is the opposite test to LoginPresenter: a code is requested only when checkTelephone's
     * result equals the text false. Any other result passes the server message to
     * onPhoneRegistered. busType comes from the caller and goes into the body next to the phone.
     */
    @Override
    public void sendCode(final String phone, final String busType) {
        ApiClient.getApiService().checkTelephone("{\"telephone\":\"" + phone + "\"}")
                .send(new NetListener() {
                    @Override
                    public void onResponse(NetEvent event, Call call) {
                        String data = (String) event.getObj();
                        //将返回的数据json化
                        if (JSONObject.parseObject(data).getString("result").equals("false")) {
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //创建一个http客户端
                                        HttpClient httpClient = new DefaultHttpClient();
                                        //创建一个POST请求
                                        HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.service.example/app") + "/code/sendSmsCode");
                                        //请求需要的参数以entity的形式附带在请求主体中
                                        StringEntity params = new StringEntity("{\"telephone\":\"" + phone + "\",\"busType\":\"" + busType + "\"}", ContentType.APPLICATION_JSON);
                                        httpPost.setEntity(params);
                                        //发起请求并得到服务器返回的响应httpresponse
                                        HttpResponse httpResponse = httpClient.execute(httpPost);
                                        // Same header scan as in login: the value
                                        // verifysmstoken=ab12; Path=/ yields ab12, and the last
                                        // match wins.
                                        Header[] headers = httpResponse.getAllHeaders();
                                        for (int i = 0; i < headers.length; i++) {
                                            if (headers[i].getValue().split("=")[0].equals("verifysmstoken")) {
                                                smsToken = headers[i].getValue().split("=")[1].split(";")[0];
                                            }
                                        }
                                        //取得http请求的状态吗
                                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                            //将给予的response的entity转化为string
                                            String data = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                                            Message message = new Message();
                                            message.what = MSG_SMS_SENT;
                                            message.obj = data.toString();
                                            handler.sendMessage(message);
                                        } else {
                                            Message message = new Message();
                                            message.what = MSG_NETWORK_ERROR;
                                            message.obj = "网络错误";
                                            handler.sendMessage(message);
                                        }
                                    } catch (Exception e) {
                                        // Connection failures and errors in the header scan both
                                        // end here with the fixed error text.
                                        e.printStackTrace();
                                        Message message = new Message();
                                        message.what = MSG_NETWORK_ERROR;
                                        message.obj = "网络错误";
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                        } else {
                            view.onPhoneRegistered(JSONObject.parseObject(data).getString("message"));
                        }
                    }

                    @Override
                    public boolean onEvent(NetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * Posts the phone and code to the OpenID registration path with two separate cookie headers:
     * the stored SMS token and the caller's txtoken. Two kinds of response header are stored
     * before the status is checked.
     */
    @Override
    public void bindPhone(final String phone, final String code, final String txtoken) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.service.example/app") + "/member/registerOpenId");
                    httpPost.addHeader("cookie", "verifysmstoken=" + smsToken);
                    httpPost.addHeader("cookie", "txtoken=" + txtoken);
                    StringEntity params = new StringEntity("{\"telephone\":\"" + phone + "\",\"code\":\"" + code + "\"}", ContentType.APPLICATION_JSON);
                    httpPost.setEntity(params);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Header[] headers = httpResponse.getAllHeaders();
                    for (int i = 0; i < headers.length; i++) {
                        if (headers[i].getValue().split("=")[0].equals("token")) {
                            SpUtils.put("token", headers[i].getValue().split("=")[1].split(";")[0]);
                        }   else if (headers[i].getValue().split("=")[0].equals("ry_token")) {
                            SpUtils.put("ry_token", headers[i].getValue().split("\"")[1].split(";")[0]);
                        }
                    }
                    // Only status 200 forwards the body as MSG_OPENID_REGISTER. Any other status,
                    // or an exception, gives MSG_NETWORK_ERROR with the fixed text.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String data = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Message message = new Message();
                        message.what = MSG_OPENID_REGISTER;
                        message.obj = data.toString();
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = MSG_NETWORK_ERROR;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = MSG_NETWORK_ERROR;
                    message.obj = "网络错误";
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 注册
     */
    @Override
    public void register(final String phone, final String password, final String smsCode, final String code) {
        // The phone fills both memberName and telephone, and code is sent as the code field. The
        // password goes through EncryptUtils.encrypt before it is put into the body. The stored
        // SMS token goes along as a cookie, and a token response header is saved through SpUtils
        // as in login.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建一个http客户端
                    HttpClient httpClient = new DefaultHttpClient();
                    //创建一个POST请求
                    HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.service.example/app") + "/member/mgt_register_do");
                    httpPost.addHeader("cookie", "verifysmstoken=" + smsToken);
                    //请求需要的参数以entity的形式附带在请求主体中
                    StringEntity params = new StringEntity("{\"memberName\":\"" + phone + "\",\"password\":\"" + EncryptUtils.encrypt(password)
                            + "\",\"telephone\":\"" + phone + "\",\"code\":\"" + code + "\"}", ContentType.APPLICATION_JSON);
                    httpPost.setEntity(params);
                    //发起请求并得到服务器返回的响应httpresponse
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Header[] headers = httpResponse.getAllHeaders();
                    for (int i = 0; i < headers.length; i++) {
                        if (headers[i].getValue().split("=")[0].equals("token")) {
                            SpUtils.put("token", headers[i].getValue().split("=")[1].split(";")[0]);
                        }
                    }
                    //取得http请求的状态吗
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        //将给予的response的entity转化为string
                        String data = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        Message message = new Message();
                        message.what = MSG_REGISTER;
                        message.obj = data.toString();
                        handler.sendMessage(message);
                    } else {
                        // On a non-200 status the body is logged through DebugLog, and only the
                        // fixed error text reaches the view.
                        DebugLog.logMessage(EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
                        Message message = new Message();
                        message.what = MSG_NETWORK_ERROR;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = MSG_NETWORK_ERROR;
                    message.obj = "网络错误";
                    handler.sendMessage(message);
                }
            }
        });
    }
}
