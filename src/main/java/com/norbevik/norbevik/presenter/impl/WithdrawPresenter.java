/*
 * Runs the withdrawal flow plus two plain lookups. loadWithdrawInfo and loadBankcard go through
 * ApiClient. The SMS send, code check and cash request use blocking Apache HttpClient calls on
 * ThreadPoolManager threads and report back through one Handler. Two fields carry state between
 * steps: verifyToken, taken from the SMS reply headers, goes into later cookies, and requestJson,
 * built in withdraw, is posted only after the code check answers "success". Calls are meant to
 * come in order, sendSmsCode then withdraw, and requestJson holds only the latest withdraw call's
 * data.
 */
package com.norbevik.norbevik.presenter.impl;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.bean.WithdrawDepositBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.PaymentPresenter;
import com.norbevik.norbevik.ui.activity.mine.view.WithdrawDepositView;
import com.norbevik.norbevik.utlis.EncryptUtils;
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

/**
 * Drives a three-step withdrawal: sendSmsCode sends an SMS code, withdraw checks the code,
 * and only a "success" check starts the cash request. Results arrive on the handler as what 0 (SMS
 * sent), 1 (non-200 HTTP status or a failed request), 2 (code check) and 3 (cash request).
 */
public class WithdrawPresenter implements PaymentPresenter {

    private final WithdrawDepositView view;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * presenter. The cases show toasts and call the view, so that thread must have a looper and be
     * the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // stopLoading runs before the switch for every message. Even case 2, which then starts
            // the cash request, ends the loading state first.
            ThreadPoolManager.getInstance().stopLoading();
            switch (msg.what){
                case 0:
                    String strResult = (String) msg.obj;
                    // The SMS step counts as successful when the message is "success", not by its
                    // code; any other message is shown as it is.
                    if (JSONObject.parseObject(strResult).getString("message").equals("success")){
                        ToastUtils.show("短信发送成功，请注意查收");
                    }else {
                        ToastUtils.show(JSONObject.parseObject(strResult).getString("message"));
                    }
                    break;
                case 1:
                    // Here obj is the fixed network-error text set by the worker threads.
                    ToastUtils.show(msg.obj.toString());
                    break;
                case 2:
                    String strResult2 = (String) msg.obj;
                    // Only this exact message starts the cash request. Otherwise the check's
                    // message is shown, and requestJson stays set but unsent.
                    if (JSONObject.parseObject(strResult2).getString("message").equals("success")){
                        //发起请求
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                //后台请求提现
                                try {
                                    // A new DefaultHttpClient serves each request. It runs on a
                                    // pool thread because execute blocks until the reply arrives.
                                    HttpClient httpClient = new DefaultHttpClient();
                                    HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.example/app") + "/cash/auth/cash");
                                    // The login token read from SpUtils is sent in a cookie header
                                    // of its own, separate from the SMS token cookie.
                                    httpPost.addHeader("cookie", "token="+ SpUtils.get("token","").toString());
                                    // verifyToken is the value sendSmsCode read from the SMS
                                    // response headers; if no SMS was sent first it is null and
                                    // goes out as "verifysmstoken=null".
                                    httpPost.addHeader("cookie","verifysmstoken="+verifyToken);
                                    // requestJson was set by withdraw before the code check
                                    // began, so it still holds that call's amount, password and
                                    // type.
                                    StringEntity stringEntity = new StringEntity(requestJson, ContentType.APPLICATION_JSON);
                                    httpPost.setEntity(stringEntity);
                                    HttpResponse httpResponse = httpClient.execute(httpPost) ;
                                    // Only the HTTP status is checked here; case 3 then judges the
                                    // JSON code.
                                    if (httpResponse.getStatusLine().getStatusCode() ==  200) {
                                        String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = strResult.toString();
                                        handler.sendMessage(message);
                                    }else {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = "网络错误";
                                        handler.sendMessage(message);
                                    }

                                } catch (Exception e) {
                                    // Any exception, including a failed connection, becomes the
                                    // same what 1 network error as a non-200 status.
                                    e.printStackTrace();
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = "网络错误";
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }else {
                        ToastUtils.show(JSONObject.parseObject(strResult2).getString("message"));
                    }
                    break;
                case 3:
                    String strResult3 = (String) msg.obj;
                    // Unlike cases 0 and 2, the cash result is judged by its code field rather
                    // than its message.
                    if (JSONObject.parseObject(strResult3).getString("code").equals("200")){
                        view.onWithdrawSuccess();
                    }else {
                        ToastUtils.show(JSONObject.parseObject(strResult3).getString("message"));
                    }
                    break;
            }
        }
    };
    /**
     * Written on a pool thread in sendSmsCode and read on pool threads in the later steps, with
     * no synchronisation.
     */
    private String verifyToken;
    /**
     * Holds the body from the latest withdraw call until the code check succeeds and case 2 posts
     * it.
     */
    private String requestJson;

    public WithdrawPresenter(WithdrawDepositView view) {
        this.view = view;
    }

    @Override
    public void loadWithdrawInfo() {
        ApiClient.getApiService().getWithdrawDeposit().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                WithdrawDepositBean bean = (WithdrawDepositBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    view.showWithdrawInfo(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void withdraw(String cashNum,String orignPayPwd,String vcode,String type) {
            //提现密码加密
            String payPwd = EncryptUtils.encrypt(orignPayPwd);
            // For example, cashNum 100, type 1 and vcode 1234 give
            // {"cashNum":"100","payPwd":"<encrypted>","type":"1", "vcode":"1234"}, with the
            // encrypted password in place.
            requestJson = "{\"cashNum\":\""+cashNum+"\",\"payPwd\":\""+payPwd+"\",\"type\":\"" + type + "\", \"vcode\":\""+vcode+"\"}";

            //开始请求验证
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    //开始请求
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        // The code check posts only vcode, with both cookies. A 200 reply goes to
                        // the handler as what 2, where its message decides whether the cash
                        // request runs.
                        HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.example/app") + "/code/auth/checkSmsCode2");
                        httpPost.addHeader("cookie", "token="+ SpUtils.get("token","").toString());
                        httpPost.addHeader("cookie","verifysmstoken="+verifyToken);
                        StringEntity stringEntity = new StringEntity("{\"code\":\""+vcode+"\"}",ContentType.APPLICATION_JSON);
                        httpPost.setEntity(stringEntity);
                        HttpResponse httpResponse = httpClient.execute(httpPost) ;

                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                            Message message = new Message();
                            message.what = 2;
                            message.obj = strResult.toString();
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "网络错误";
                            handler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }
                }
            });
    }

    /**
     * Looks up the bound bank card: code 404 (no real-name verification)
     * shows the setup hint, and 200 shows the card returned.
     */
    @Override
    public void loadBankcard() {
        ApiClient.getApiService().getBankcardEdit().send(new NetListener() {
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }
            public void onResponse(NetEvent netEvent, Call call) {
                BankcardBean bean = (BankcardBean) netEvent.getObj();
                if (bean.getCode() == 404) {
                    view.onNeedSetupHint();
                } else if (bean.getCode() == 200) {
                    view.showBankcard(bean.getResult());
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void sendSmsCode() {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    //开始请求
                        try {
                            HttpClient httpClient = new DefaultHttpClient();
                            // busType CODE_TIXIAN is sent as given. No SMS token cookie is sent,
                            // because this call is the one that produces it.
                            HttpPost httpPost = new HttpPost(System.getProperty("norbevik.server", "https://api.example/app") + "/code/auth/sendSmsCode2");
                            httpPost.addHeader("cookie", "token=" + SpUtils.get("token", "").toString());
                            StringEntity stringEntity = new StringEntity("{\"busType\":\"CODE_TIXIAN\"}", ContentType.APPLICATION_JSON);
                            httpPost.setEntity(stringEntity);
                            HttpResponse httpResponse = httpClient.execute(httpPost);
                            //从响应头中取出 verifysmstoken
                            Header[] heads = httpResponse.getAllHeaders();
                            // Scans every header, not only Set-Cookie, for a value starting with
                            // verifysmstoken=. For example, "verifysmstoken=abc; Path=/" gives
                            // abc. If several match, the last one wins; if none match, verifyToken
                            // keeps its old value.
                            for (int i=0;i<heads.length;i++){
                                if (heads[i].getValue().split("=")[0].equals("verifysmstoken")){
                                    verifyToken = heads[i].getValue().split("=")[1].split(";")[0];
                                }
                            }

                            // The header scan runs before this status check, so a token is taken
                            // even from a non-200 reply.
                            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                                Message message = new Message();
                                message.what = 0;
                                message.obj = strResult.toString();
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "网络错误";
                                handler.sendMessage(message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "网络错误";
                            handler.sendMessage(message);
                        }
                }
            });
    }
}
