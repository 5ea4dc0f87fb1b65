// Part of the server stand-in: the wallet and security endpoints (balances, ledgers, withdrawing,
// bank cards, SMS verification, pay and login passwords, real-name verification).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Wallet {
    /** SMS verifications by the verifysmstoken cookie they were sent with: member_id, phone, code. */
    private static final Map<String, JSONObject> smsTokens = new HashMap<>();
    private static final Random random = new Random();

    static void register(StandInServer server) {
        server.on("/member/auth/getMemSecure", request -> {
            JSONObject member = request.member();
            JSONObject card = Store.find("bankcards", "memberId", member.getString("member_id"));
            JSONObject result = new JSONObject(true);
            result.put("bank_information_status", card == null ? "0" : "1");
            result.put("pay_pwd_status", status(member.getString("pay_pwd")));
            result.put("real_name", realName(member) == null ? "0" : "1");
            result.put("password_status", status(member.getString("password")));
            result.put("nick_name", member.getString("nick_name"));
            result.put("telephone", member.getString("telephone"));
            return result;
        });
        server.on("/account/auth/diamondDetail", request -> ledger(request, "diamond"));
        server.on("/account/auth/balanceDetail", request -> ledger(request, "money"));
        server.on("/account/auth/charmDetail", request -> ledger(request, "gift"));
        server.on("/cash/auth/tocash", request -> {
            JSONObject member = request.member();
            String phone = member.getString("telephone");
            JSONObject result = new JSONObject(true);
            result.put("telphoneStar", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            result.put("pay_pwd_status", status(member.getString("pay_pwd")));
            result.put("charm", String.valueOf(member.getIntValue("charm")));
            result.put("enableSum", money(member.getDoubleValue("balance")));
            return result;
        });
        // A fresh code for the member's phone, kept in Store.smsCodes; the verifysmstoken cookie
        // names this sending.
        server.on("/code/auth/sendSmsCode2", request -> {
            JSONObject member = request.member();
            JSONObject sms = new JSONObject();
            sms.put("member_id", member.getString("member_id"));
            sms.put("phone", member.getString("telephone"));
            sms.put("code", String.valueOf(100000 + random.nextInt(900000)));
            sms.put("busType", request.need("busType"));
            String token = UUID.randomUUID().toString().replace("-", "");
            smsTokens.put(token, sms);
            Store.smsCodes.put(sms.getString("phone"), sms.getString("code"));
            request.setCookie("verifysmstoken", token);
            return null;
        });
        server.on("/code/auth/checkSmsCode2", request -> {
            checkSms(request, request.need("code"));
            return null;
        });
        server.on("/member/auth/setPayPwd", request -> {
            JSONObject member = request.member();
            checkSms(request, request.need("code"));
            if (!member.getString("telephone").equals(request.body.getString("telephone"))) {
                throw new StandInServer.Refused(300, "手机号不一致");
            }
            member.put("pay_pwd", request.need("payPwd"));
            return null;
        });
        server.on("/cash/auth/cash", request -> {
            JSONObject member = request.member();
            checkSms(request, request.need("vcode"));
            if (Store.find("bankcards", "memberId", member.getString("member_id")) == null) {
                throw new StandInServer.Refused(300, "您还未绑定银行卡");
            }
            if (!request.need("payPwd").equals(member.getString("pay_pwd"))) {
                throw new StandInServer.Refused(300, "支付密码错误");
            }
            double cash = Double.parseDouble(request.need("cashNum"));
            if ("1".equals(request.need("type"))) {
                if (cash > member.getDoubleValue("balance")) {
                    throw new StandInServer.Refused(300, "余额不足");
                }
                member.put("balance", member.getDoubleValue("balance") - cash);
                record(member, "money", "-" + money(cash), "提现", "提现到银行卡");
            } else {
                if (cash > member.getIntValue("charm")) {
                    throw new StandInServer.Refused(300, "收益值不足");
                }
                member.put("charm", member.getIntValue("charm") - (int) cash);
                record(member, "gift", "-" + (int) cash, "2", "提现到银行卡");
            }
            return null;
        });
        // The bound card; 404 while the member has no real-name record.
        server.on("/bank/auth/goEdit", request -> {
            JSONObject member = needRealName(request.member());
            JSONObject card = Store.find("bankcards", "memberId", member.getString("member_id"));
            JSONObject result = new JSONObject(true);
            for (String key : new String[]{"name", "bankName", "bankNum", "province", "city", "bankAddr"}) {
                result.put(key, card == null ? "" : card.getString(key));
            }
            return result;
        });
        server.on("/bank/auth/edit", request -> {
            JSONObject member = needRealName(request.member());
            JSONObject card = Store.find("bankcards", "memberId", member.getString("member_id"));
            if (card == null) {
                card = new JSONObject(true);
                card.put("memberId", member.getString("member_id"));
                Store.table("bankcards").add(card);
            }
            for (String key : new String[]{"name", "bankName", "bankNum", "province", "city"}) {
                card.put(key, request.need(key));
            }
            card.put("bankAddr", request.body.getString("bankAddr"));
            return null;
        });
        server.on("/member/auth/getTelephone", request -> request.member().getString("telephone"));
        server.on("/member/auth/changePwd", request -> {
            JSONObject member = request.member();
            if (!request.need("oldPwd").equals(member.getString("password"))) {
                throw new StandInServer.Refused(300, "原密码错误");
            }
            member.put("password", request.need("pwd"));
            return null;
        });
        server.on("/realNameAuth/auth/selectRealName", request -> realName(request.member()));
        server.on("/realNameAuth/auth/addRealNameAuth", request -> {
            JSONObject member = request.member();
            JSONObject record = realName(member);
            if (record == null) {
                record = new JSONObject(true);
                record.put("auth_id", String.valueOf(Store.nextId()));
                record.put("member_id", member.getIntValue("member_id"));
                Store.table("realnames").add(record);
            }
            record.put("real_name", request.need("realName"));
            record.put("certificate_type", request.body.getString("certificateType"));
            record.put("certificate_no", request.need("certificateNo"));
            record.put("certificate_begin_date", request.need("certificateBeginDate"));
            record.put("certificate_end_date", request.need("certificateEndDate"));
            record.put("zm_pic_url", request.need("zmPicUrl"));
            record.put("fm_pic_url", request.need("fmPicUrl"));
            record.put("sc_pic_url", request.need("scPicUrl"));
            record.put("certificate_status", request.body.getString("certificateStatus"));
            return null;
        });
        server.on("/realNameAuth/auth/editRealNameAuth", request -> {
            JSONObject record = realName(request.member());
            if (record == null || !record.getString("auth_id").equals(request.body.getString("authId"))) {
                throw new StandInServer.Refused(300, "认证信息不存在");
            }
            record.put("certificate_begin_date", request.need("certificateBeginDate"));
            record.put("certificate_end_date", request.need("certificateEndDate"));
            return null;
        });
    }

    /** One entry of a member's ledger ("diamond", "money" or "gift"), newest last. */
    public static void record(JSONObject member, String kind, String sum, String payType, String origin) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JSONObject row = new JSONObject(true);
        row.put("memberId", member.getString("member_id"));
        row.put("kind", kind);
        row.put("orderCode", String.valueOf(Store.nextId()));
        row.put("orderSum", sum);
        row.put("payType", payType);
        row.put("payOrigin", origin);
        row.put("createTime", now);
        row.put("updateTime", now);
        Store.table("ledger").add(row);
    }

    /** A page of the member's entries, newest first; a page past the last gives the last. */
    private static JSONObject ledger(StandInServer.Request request, String kind) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.table("ledger")) {
            if (kind.equals(row.getString("kind")) && request.member().getString("member_id").equals(row.getString("memberId"))) {
                rows.add(0, row);
            }
        }
        int showCount = Integer.parseInt(request.need("showCount"));
        int totalPage = (rows.size() + showCount - 1) / showCount;
        int page = Math.max(1, Math.min(Integer.parseInt(request.need("currentPage")), totalPage));
        JSONObject result = new JSONObject(true);
        result.put("currentPage", page);
        result.put("showCount", showCount);
        result.put("totalPage", totalPage);
        result.put("totalResult", rows.size());
        result.put("result", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(rows.size(), (page - 1) * showCount), Math.min(rows.size(), page * showCount)))));
        return result;
    }

    /** The SMS sent with this request's verifysmstoken must be the member's and carry the code. */
    private static void checkSms(StandInServer.Request request, String code) {
        JSONObject sms = smsTokens.get(request.cookie("verifysmstoken"));
        if (sms == null || !sms.getString("member_id").equals(request.member().getString("member_id"))
                || !sms.getString("code").equals(code)) {
            throw new StandInServer.Refused(300, "验证码错误");
        }
    }

    private static JSONObject realName(JSONObject member) {
        return Store.find("realnames", "member_id", member.getString("member_id"));
    }

    private static JSONObject needRealName(JSONObject member) {
        if (realName(member) == null) {
            throw new StandInServer.Refused(404, "您还没实名认证");
        }
        return member;
    }

    private static String status(String value) {
        return value == null || value.isEmpty() ? "0" : "1";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
