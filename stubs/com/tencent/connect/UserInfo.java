// Stand-in for the QQ SDK's UserInfo: answers the profile of the signed-in test account, else onCancel().
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // Answers at once from the test account, not from QQ's server.
        JSONObject info = Tencent.userInfoOf(token);
        if (info == null) {
            listener.onCancel();
        } else {
            listener.onComplete(info);
        }
    }
}
