// Part of the server stand-in: recharging, paying for orders (balance, Alipay, WeChat) and coupons.
// Third-party payments are only ordered here; nothing marks them paid.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

class Payments {
    /** Diamonds per yuan. */
    static final int DIAMONDS_PER_YUAN = 10;

    static void register(StandInServer server) {
        // Balance to diamonds.
        server.on("/pay/auth/doRecharge", request -> {
            JSONObject member = request.member();
            double sum = amount(request.need("orderSum"));
            checkPayPwd(member, request.need("payPwd"));
            debit(member, sum);
            int diamonds = (int) Math.round(sum * DIAMONDS_PER_YUAN);
            member.put("diamond", member.getIntValue("diamond") + diamonds);
            Wallet.record(member, "money", "-" + money(sum), "钻石充值", "余额支付");
            Wallet.record(member, "diamond", "+" + diamonds, "1", "余额支付");
            return null;
        });
        // Recharges through Alipay or WeChat: an unpaid recharge order is kept and its payment asked for.
        server.on("/ali/auth/appRecharge", request -> aliOrder(recharge(request, "ali")));
        server.on("/wx/auth/appRecharge", request -> wxOrder(recharge(request, "wx")));

        server.on("/mgt_orderController/auth/orderTopay", request -> {
            JSONObject order = ownOrder(request);
            order.put("appointmentTime", request.need("appointmentTime"));
            return null;
        });
        server.on("/pay/auth/topay", request -> {
            unpaidOrder(request);
            JSONObject result = new JSONObject();
            result.put("balance", money(request.member().getDoubleValue("balance")));
            return result;
        });
        server.on("/pay/auth/dopay", request -> {
            JSONObject member = request.member();
            JSONObject order = unpaidOrder(request);
            checkPayPwd(member, request.need("payPwd"));
            debit(member, order.getDoubleValue("orderSum"));
            order.put("orderStatus", 4);
            order.put("payTime", Members.now());
            order.put("updateTime", order.get("payTime"));
            Wallet.record(member, "money", "-" + money(order.getDoubleValue("orderSum")), "订单支付", order.getString("orderCode"));
            return null;
        });
        server.on("/ali/auth/appPay", request -> aliOrder(unpaidOrder(request)));
        server.on("/wx/auth/appPay", request -> wxOrder(unpaidOrder(request)));

        // The signed-in member's coupons, paged.
        server.on("/coupon/auth/list", request -> {
            JSONArray coupons = new JSONArray();
            for (JSONObject coupon : Store.table("coupons")) {
                if (request.member().getString("member_id").equals(coupon.getString("memberId"))) coupons.add(coupon);
            }
            return Members.page(request, coupons);
        });
    }

    /** The order of the body's orderCode, if the signed-in member bought or sells it. */
    static JSONObject ownOrder(StandInServer.Request request) {
        JSONObject order = Store.find("orders", "orderCode", request.need("orderCode"));
        String me = request.member().getString("member_id");
        if (order == null || !me.equals(order.getString("buyerId")) && !me.equals(order.getString("sellerId"))) {
            throw new StandInServer.Refused(300, "订单不存在");
        }
        return order;
    }

    /** The body's order, if the signed-in member bought it and it waits for payment. */
    static JSONObject unpaidOrder(StandInServer.Request request) {
        JSONObject order = ownOrder(request);
        if (!request.member().getString("member_id").equals(order.getString("buyerId")) || order.getIntValue("orderStatus") != 2) {
            throw new StandInServer.Refused(300, "订单不是待付款状态");
        }
        return order;
    }

    /** A recharge the member asks to pay by a third party; kept unpaid. */
    static JSONObject recharge(StandInServer.Request request, String channel) {
        JSONObject recharge = new JSONObject(true);
        recharge.put("orderCode", "R" + Store.nextId());
        recharge.put("memberId", request.member().getString("member_id"));
        recharge.put("orderSum", amount(request.need("orderSum")));
        recharge.put("type", request.need("type"));
        recharge.put("channel", channel);
        recharge.put("paid", false);
        recharge.put("createTime", Members.now());
        Store.table("recharges").add(recharge);
        return recharge;
    }

    /** The order string the Alipay app is handed to pay an order or recharge. */
    static String aliOrder(JSONObject order) {
        Map<String, String> params = new TreeMap<>();
        params.put("out_trade_no", order.getString("orderCode"));
        params.put("total_amount", money(order.getDoubleValue("orderSum")));
        params.put("subject", order.containsKey("techName") ? order.getString("techName") : "充值");
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            info.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        // The sign is an MD5 of the joined parameters, unlike Alipay's app payment, whose order
        // string is signed with the merchant's RSA private key.
        return info.append("sign=").append(md5(info.toString())).toString();
    }

    /** The signed parameters the WeChat app is handed to pay an order or recharge. */
    static JSONObject wxOrder(JSONObject order) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("partnerid", "norbevik");
        // The prepay id is built here from the order code, whereas WeChat Pay issues it in answer
        // to the merchant's unified-order request.
        params.put("prepayid", "wx" + order.getString("orderCode"));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", md5(order.getString("orderCode") + System.nanoTime()).substring(0, 16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is an MD5 of the map's printed form ("{k=v, ...}") with no merchant key. WeChat
        // Pay instead hashes the sorted k=v pairs joined by "&", with the merchant's API key added
        // at the end, and sends the result in upper case.
        params.put("sign", md5(params.toString()));
        return new JSONObject(new TreeMap<String, Object>(params));
    }

    static void checkPayPwd(JSONObject member, String payPwd) {
        if (member.getString("pay_pwd") == null || !member.getString("pay_pwd").equals(payPwd)) {
            throw new StandInServer.Refused(30010, member.getString("pay_pwd") == null ? "请先设置支付密码" : "支付密码错误");
        }
    }

    static void debit(JSONObject member, double sum) {
        if (member.getDoubleValue("balance") < sum) {
            throw new StandInServer.Refused(300, "余额不足");
        }
        member.put("balance", Math.round((member.getDoubleValue("balance") - sum) * 100) / 100.0);
    }

    static double amount(String text) {
        try {
            double sum = Double.parseDouble(text);
            if (sum > 0) return sum;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StandInServer.Refused(300, "金额不正确");
    }

    static String money(double sum) {
        return String.format(java.util.Locale.US, "%.2f", sum);
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
