// Stand-in for the QQ SDK's Tencent: there is no QQ app here, so login and share answer onCancel() unless a test has set an account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static String accountOpenId;
    private static String accountToken;
    private static JSONObject accountInfo;

    private final QQToken token = new QQToken();

    /**
     * Sets the QQ account that login and share answer for, as a test's own call; a null openId
     * signs it out.
     */
    public static void setTestAccount(String openId, String nickname, String gender, String figureUrl) {
        accountOpenId = openId;
        accountToken = UUID.randomUUID().toString();
        accountInfo = json("nickname", nickname, "gender", gender, "figureurl_qq_2", figureUrl);
    }

    /** The profile of the token's account, or null when the token is not the test account's. */
    public static JSONObject userInfoOf(QQToken qqToken) {
        boolean own = accountOpenId != null && accountOpenId.equals(qqToken.getOpenId())
                && accountToken.equals(qqToken.getAccessToken());
        return own ? accountInfo : null;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Answers at once and opens no QQ screen, where the SDK starts QQ's login and answers
        // later through onActivityResultData.
        if (accountOpenId == null) {
            listener.onCancel();
        } else {
            listener.onComplete(json("openid", accountOpenId, "access_token", accountToken, "expires_in", 7776000));
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (accountOpenId == null) {
            listener.onCancel();
        } else {
            listener.onComplete(json("ret", 0));
        }
    }

    /** No QQ screen is ever opened, so no activity result belongs to QQ. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here, where the SDK hands QQ's result on to the listener.
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is ignored here; only the token is kept.
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    private static JSONObject json(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map);
    }
}
