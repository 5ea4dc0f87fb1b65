// Stand-in for com.zhy okhttputils (not served): builds okhttp3 requests and delivers the
// callback on the main thread; only what bbhttp calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * One default OkHttpClient that cannot be replaced, where okhttputils takes the app's own
     * client through initClient.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Builder get() {
        return new Builder("GET");
    }

    public static Builder post() {
        return new Builder("POST");
    }

    public static Builder postString() {
        return new Builder("POSTSTRING");
    }

    public static class Builder {
        private final String method;
        private String url;
        private Map<String, String> params;
        private Map<String, String> headers;
        private MediaType mediaType;
        private String content;

        Builder(String method) {
            this.method = method;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
            }
            if (method.equals("GET")) {
                HttpUrl.Builder u = HttpUrl.parse(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
                }
                return new RequestCall(request.url(u.build()).get().build());
            }
            RequestBody body;
            if (method.equals("POST")) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
                }
                body = form.build();
            } else {
                // A null mediaType is passed on as it is, where okhttputils falls back to plain
                // UTF-8 text.
                body = RequestBody.create(mediaType, content);
            }
            return new RequestCall(request.url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void execute(final Callback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // No request id reaches the callback and the call cannot be cancelled, unlike
            // okhttputils' RequestCall.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        final Object data = callback.parseNetworkResponse(response);
                        main.post(() -> callback.onResponse(call, data));
                    } catch (final Exception e) {
                        main.post(() -> callback.onError(call, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
