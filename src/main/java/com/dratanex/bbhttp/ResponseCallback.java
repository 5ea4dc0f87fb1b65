/*
 * Turns each raw reply into NetEvents for a NetListener. parseNetworkResponse reads the body as a
 * string, and onResponse binds it to NetInfo and sends codes below 10000 to dispatchSuccess and
 * all others to dispatchCodeResult, each of which parses the whole reply into typeArgs[0] when
 * type arguments are set. Transport failures go to onError, which shows a toast when the listener
 * does not handle the event. setTypeArgs and setNetRequest must be called before the reply
 * arrives, since both dispatch paths read those fields.
 */
package com.dratanex.bbhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.norbevik.norbevik.R;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class ResponseCallback extends Callback {
    private Context context;
    private NetListener listener;
    private NetRequest netRequest;
    private com.dratanex.bbhttp.NetInfo netInfo;
    private Type[] typeArgs;

    public ResponseCallback(Context context, NetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void dispatchCodeResult(int code, com.dratanex.bbhttp.NetInfo netInfo, String response) {
        String result = netInfo.getResult();
        NetEvent netEvent;

        if (!TextUtils.isEmpty(response) && typeArgs != null && typeArgs.length > 0) {//泛型不为空，执行正常json解析
            // The whole reply, not netInfo's result field, is parsed into the first type argument.
            Object obj = JSON.parseObject(response, typeArgs[0], new Feature[0]);
            netEvent = new NetEventBuilder().setWhat(netRequest)
                    .setArg1(code).setNetStatus(NET_STATUS.OK)
                    .setObj(obj).setContext(context).setRepMsg(netInfo.getMessage()).build();
            if (listener != null) {
                listener.onEvent(netEvent);
            }
        } else {
            // Without a type to parse into, the event carries no object and a null status.
            netEvent = new NetEventBuilder().setWhat(netRequest).setArg1(code).setContext(context).setRepMsg(netInfo.getMessage()).build();
            if (listener != null) {
                listener.onEvent(netEvent);
            }
        }
    }

    private void dispatchSuccess(com.dratanex.bbhttp.NetInfo netInfo, String response, Call call) {


        NetEvent netEvent;
        String result = netInfo.getResult();
        Object obj = null;
        if (!TextUtils.isEmpty(response) && typeArgs != null && typeArgs.length > 0) {
            obj = JSON.parseObject(response, typeArgs[0], new Feature[0]);
        }


        // Success events always carry arg1 0 and status OK whatever code below 10000 the server
        // sent, e.g. a reply code of 200 is reported as 0.
        netEvent = new NetEventBuilder().setWhat(netRequest).setArg1(NET_STATUS.OK.getCode()).setNetStatus(NET_STATUS.OK).setObj(obj).setContext(context).setRepMsg("网络请求成功").build();
        if (listener != null) {
            // Success goes to onResponse together with the call; the other paths use onEvent.
            listener.onResponse(netEvent, call);
        }
    }


    public String parseBody(Response response) throws Exception {
        // body().string() consumes the body, so it can be read only once per response.
        return (response.body().string());
    }

    public void setNetRequest(NetRequest netRequest) {
        this.netRequest = netRequest;
    }

    @Override
    public void onError(Call call, Exception e) {
        String error = String.valueOf(e.getMessage());
        // The exception text goes only to the log; the event carries a fixed message, arg1 0 and a
        // null status.
        NetEvent netEvent = new NetEventBuilder().setWhat(netRequest).setArg1(0).setContext(context).setNetStatus(null).setRepMsg("网络错误").build();
        Log.e("onError tag", error);
        if (listener != null) {
            boolean onEvent = listener.onEvent(netEvent);
            // The toast appears only when the listener returned false and a context exists; with
            // no listener nothing is shown.
            if (!onEvent && context!=null) {
                Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponse(Call call, Object response) {

        // response is the String returned by parseNetworkResponse.
        String strResponse = response.toString();
        Log.e("tag", strResponse.toString());

        // An empty body, or one that binds to null, is dropped without notifying the listener.
        if (!TextUtils.isEmpty(strResponse)) {
            netInfo = JSONObject.parseObject(strResponse, com.dratanex.bbhttp.NetInfo.class);
            if (netInfo != null) {
                Log.e("tag", netInfo.toString());
                netInfo.setOriginJson(strResponse);
                int code = netInfo.getCode();
                // Example: a code of 0 or 500 counts as success, while 10086 or 11003 goes to
                // dispatchCodeResult.
                if (code < 10000) {
                    dispatchSuccess(netInfo, strResponse, call);
                } else {
                    dispatchCodeResult(code, netInfo, strResponse);
                }
            }
        }
    }

    public void setTypeArgs(Type[] typeArgs) {
        this.typeArgs = typeArgs;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return parseBody(response);
    }
}
