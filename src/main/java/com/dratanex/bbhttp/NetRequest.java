/*
 * Sends one prepared request through OkHttpUtils, choosing GET, form POST or JSON POST from
 * requestData and attaching the headers held by HeaderManager. The base URL comes from a system
 * property with a default, and requestData.url is appended to it. Replies go to a ResponseCallback
 * bound to the caller's listener, the context and the type arguments.
 */
package com.dratanex.bbhttp;

import android.content.Context;
import android.util.Log;

import com.dratanex.bbhttp.header.HeaderManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

public class NetRequest<T> {
    public NetRequestData requestData;
    public Object requester;
    public Context context;
    private String baseUrl =System.getProperty("norbevik.server", "https://api.example/app");

    public NetRequest<T> send(NetListener listener) {
        NetRequest<T> result = this;
        Log.e("NetRequest",HeaderManager.getHeaders().keySet()+"");
        Log.e("NetRequest",(HeaderManager.getHeaders().get("token")!=null)+"");
        // Without a token header nothing is sent and null is returned, so a caller must check for
        // null before chaining.
        if(HeaderManager.getHeaders().get("token")==null){
            result=null;
            return result;
        }
        // A request with no data returns itself without sending; the listener is checked for null
        // only after this point.
        if (requestData == null) {
            return result;
        }
        if (listener == null) {
            throw new IllegalArgumentException("net listener not be null");
        }
        ResponseCallback responseCallback = new ResponseCallback(context, listener);
        responseCallback.setTypeArgs(requestData.typeArgs);
        responseCallback.setNetRequest(this);
        requester = this;
        HttpParams params = requestData.params;
        Log.e("地址", baseUrl + requestData.url);
        // Logs the JSON body when there are no params, which is the POSTJSON case.
        Log.e("参数", params == null ? requestData.jsonBody : params.toString());
        switch (requestData.requestType) {
            case GET:              //get方式

                // GET and POST read params.stringParams, so params must be set for these types;
                // neither branch sends file or byte parts.
                OkHttpUtils.get().url(baseUrl + requestData.url)
                        .params(params.stringParams)
                        .headers(HeaderManager.getHeaders())
                        .build()
                        .execute(responseCallback);


                break;
            case POST:
                OkHttpUtils.post().url(baseUrl + requestData.url)
                        .params(params.stringParams)
                        .headers(HeaderManager.getHeaders())
                        .build()
                        .execute(responseCallback);
                break;
            case POSTJSON:
                // The JSON body is sent as-is with a UTF-8 JSON media type; params are not used
                // here.
                OkHttpUtils.postString().url(baseUrl + requestData.url)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .headers(HeaderManager.getHeaders())//请求头
                        .content(requestData.jsonBody)        //参数
                        .build()
                        .execute(responseCallback);

        }


        // The reply is delivered later through the callback, not through this return value.
        return result;
    }
}
