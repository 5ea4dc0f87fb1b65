// Part of the server stand-in: sign-in, registration, SMS codes, QQ binding, password reset,
// profile and location of the member.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Codes, tokens and pending QQ bindings live only in these static maps and in Store, so they are
 * lost when the process ends.
 */
class Accounts {
    /** verifysmstoken -> the phone its code was sent to. */
    private static final Map<String, String> smsTokens = new HashMap<>();
    /** txtoken -> the QQ account (openId, nickName, headUrl) waiting to be bound. */
    private static final Map<String, JSONObject> pendingOpenIds = new HashMap<>();
    private static final Random random = new Random();

    static void register(StandInServer server) {
        server.on("/member/checkTelphone", request -> byPhone(request.need("telephone")) != null);
        server.on("/code/sendSmsCode", request -> {
            String phone = request.need("telephone");
            // The code is only stored in Store.smsCodes, and no text message is sent to the phone.
            String code = String.valueOf(100000 + random.nextInt(900000));
            String smsToken = UUID.randomUUID().toString().replace("-", "");
            Store.smsCodes.put(phone, code);
            smsTokens.put(smsToken, phone);
            request.setCookie("verifysmstoken", smsToken);
            return null;
        });
        server.on("/member/login", request -> {
            JSONObject member = byPhone(request.need("memberName"));
            if (member == null) {
                throw new StandInServer.Refused(500, "账号不存在");
            }
            if (request.body.containsKey("smsCode")) {
                checkCode(request, member.getString("telephone"), request.body.getString("smsCode"));
            } else if (!request.need("password").equals(member.getString("password"))) {
                throw new StandInServer.Refused(500, "账号或密码错误");
            }
            return signIn(request, member);
        });
        server.on("/member/mgt_register_do", request -> {
            String phone = request.need("telephone");
            checkCode(request, phone, request.need("code"));
            if (byPhone(phone) != null) {
                throw new StandInServer.Refused(500, "手机号码已被注册");
            }
            return signIn(request, Store.addMember(phone, request.need("password")));
        });
        server.on("/qq/appLogin", request -> {
            JSONObject member = Store.find("members", "qq_open_id", request.need("openId"));
            if (member != null) {
                JSONObject result = signIn(request, member);
                result.put("resultCode", 200);
                return result;
            }
            String txToken = UUID.randomUUID().toString().replace("-", "");
            pendingOpenIds.put(txToken, request.body);
            request.setCookie("txtoken", txToken);
            JSONObject result = new JSONObject();
            result.put("resultCode", 40104);
            return result;
        });
        server.on("/member/registerOpenId", request -> {
            JSONObject qq = pendingOpenIds.remove(String.valueOf(request.cookie("txtoken")));
            if (qq == null) {
                throw new StandInServer.Refused(500, "QQ授权已失效");
            }
            String phone = request.need("telephone");
            checkCode(request, phone, request.need("code"));
            JSONObject member = byPhone(phone);
            if (member == null) {
                member = Store.addMember(phone, "");
                member.put("nick_name", qq.getString("nickName"));
                member.put("head_url", qq.getString("headUrl"));
                member.put("sex", qq.getString("sex"));
            }
            member.put("qq_open_id", qq.getString("openId"));
            return signIn(request, member);
        });
        server.on("/member/resetPwd", request -> {
            String phone = request.need("telephone");
            checkCode(request, phone, request.need("code"));
            byPhone(phone).put("password", request.need("password"));
            return null;
        });
        server.on("/member/auth/editUser", request -> {
            request.member().putAll(request.body);
            return null;
        });
        server.on("/dynamic/auth/updateMyLocation", request -> {
            request.member().put("lat", request.need("lat"));
            request.member().put("lon", request.need("lon"));
            return null;
        });
    }

    static JSONObject byPhone(String phone) {
        return Store.find("members", "telephone", phone);
    }

    /** The SMS code must be the last one sent to this phone, under the verifysmstoken cookie. */
    private static void checkCode(StandInServer.Request request, String phone, String code) {
        String smsToken = request.cookie("verifysmstoken");
        if (smsToken == null || !phone.equals(smsTokens.get(smsToken)) || !code.equals(Store.smsCodes.get(phone))) {
            throw new StandInServer.Refused(500, "验证码错误");
        }
    }

    /** Issues the member a token (and the RongIM token, the member id) in cookies. */
    private static JSONObject signIn(StandInServer.Request request, JSONObject member) {
        request.setCookie("token", Store.issueToken(member));
        request.setCookie("ry_token", "\"" + member.getString("member_id") + "\"");
        JSONObject result = new JSONObject();
        result.put("member_id", member.getString("member_id"));
        result.put("lat", member.getString("lat"));
        result.put("lon", member.getString("lon"));
        return result;
    }
}
