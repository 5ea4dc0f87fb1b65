/*
 * Static entry points for network and image access. getApiService pushes the saved login token
 * into TokenHolder before obtaining an ApiService from ServiceFactory. loadImage hands a URL to
 * Glide along with a placeholder.
 */
package com.norbevik.norbevik.image;

import android.widget.ImageView;

import com.dratanex.bbhttp.ServiceFactory;
import com.dratanex.bbhttp.auth.TokenHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbevik.norbevik.global.MyApplication;
import com.norbevik.norbevik.utlis.SpUtils;

/**
 * 接口访问器
 */

public class ApiClient {

    public static class ServiceHolder {
        public static ApiService getService() {
            return ServiceFactory.create(ApiService.class, MyApplication.getInstance());
        }
    }

    public static ApiService getApiService() {
        // The token is re-read on every call, so a token saved after login applies to the next
        // service obtained. A missing key yields the empty-string default.
        Object token = SpUtils.get("token", "");
        TokenHolder.setToken(""+token);
        return ServiceHolder.getService();
    }

    public static void loadImage(String url, ImageView iv, int placeholder, int error) {

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        Glide.with(MyApplication.getInstance())
                .load(url)
                .apply(options)
                .into(iv);
    }
}
