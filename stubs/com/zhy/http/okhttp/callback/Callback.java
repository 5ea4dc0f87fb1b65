// Stand-in for com.zhy okhttputils (not served): the callback that RequestCall delivers to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no onBefore, onAfter or inProgress and no request id, unlike okhttputils' Callback.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, T response);
}
