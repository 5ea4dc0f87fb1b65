// Part of the server stand-in: balance, recharging, paying for orders (balance, Alipay, WeChat),
// coupons and a skill's reviews. Third-party payments are only ordered here; nothing marks them paid.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Payments {
    /** Diamonds per yuan. */
    static final int DIAMONDS_PER_YUAN = 10;

    static void register(StandInServer server) {
        server.on("/account/auth/balance", request -> {
            JSONObject member = request.member();
            JSONObject result = new JSONObject(true);
            result.put("diamond", String.valueOf(member.getIntValue("diamond")));
            result.put("charm", String.valueOf(member.getIntValue("charm")));
            result.put("balance", money(member.getDoubleValue("balance")));
            result.put("couponNum", String.valueOf(rowsOf("coupons", "memberId", member.getString("member_id")).size()));
            return result;
        });
        // Balance to diamonds.
        server.on("/pay/auth/doRecharge", request -> {
            JSONObject member = request.member();
            double sum = amount(request.need("orderSum"));
            checkPayPwd(member, request.need("payPwd"));
            debit(member, sum);
            member.put("diamond", member.getIntValue("diamond") + (int) Math.round(sum * DIAMONDS_PER_YUAN));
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
        server.on("/mgt_orderController/auth/orderDetails", request -> details(request.member(), ownOrder(request)));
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
            order.put("payTime", now());
            return null;
        });
        server.on("/ali/auth/appPay", request -> aliOrder(unpaidOrder(request)));
        server.on("/wx/auth/appPay", request -> wxOrder(unpaidOrder(request)));

        server.on("/coupon/auth/list", request -> page(request, rowsOf("coupons", "memberId", request.member().getString("member_id"))));
        // The reviews of one published skill, newest first, with their average star rating.
        server.on("/technical/memberCenterRatingList", request -> {
            String memberTechId = request.body.getJSONObject("pd").getString("memberTechId");
            List<JSONObject> ratings = new ArrayList<>();
            double stars = 0;
            for (JSONObject order : rowsOf("orders", "memberTechId", memberTechId)) {
                if (order.get("starRating") == null) continue;
                JSONObject buyer = Store.find("members", "member_id", order.getString("buyerId"));
                JSONObject rating = new JSONObject(true);
                rating.put("headUrl", buyer.getString("head_url"));
                rating.put("nickName", buyer.getString("nick_name"));
                List<String> gifts = new ArrayList<>(), counts = new ArrayList<>();
                for (JSONObject sent : rowsOf("gift_records", "orderCode", order.getString("orderCode"))) {
                    gifts.add(sent.getString("giftImg"));
                    counts.add(sent.getString("giftNum"));
                }
                rating.put("orderGift", String.join(",", gifts));
                rating.put("orderGiftNum", String.join(",", counts));
                rating.put("createTime", order.getString("ratingTime"));
                rating.put("starRating", order.getDoubleValue("starRating"));
                rating.put("ratingContent", order.getString("ratingContent"));
                ratings.add(0, rating);
                stars += order.getDoubleValue("starRating");
            }
            JSONObject result = page(request, ratings);
            JSONObject list = new JSONObject(true);
            list.put("zongheStar", ratings.isEmpty() ? 0 : stars / ratings.size());
            list.put("ratingList", result.remove("result"));
            result.put("result", list);
            result.put("pd", request.body.getJSONObject("pd"));
            return result;
        });
    }

    static List<JSONObject> rowsOf(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.table(table)) {
            if (value != null && value.equals(row.getString(field))) rows.add(row);
        }
        return rows;
    }

    /** One page of rows, as the app's lists read it: showCount and currentPage from the body. */
    static JSONObject page(StandInServer.Request request, List<JSONObject> rows) {
        int showCount = Math.max(1, request.body.getIntValue("showCount"));
        int currentPage = Math.max(1, request.body.getIntValue("currentPage"));
        JSONObject page = new JSONObject(true);
        page.put("currentPage", currentPage);
        page.put("showCount", showCount);
        page.put("totalPage", (rows.size() + showCount - 1) / showCount);
        page.put("totalResult", rows.size());
        int from = Math.min(rows.size(), (currentPage - 1) * showCount);
        page.put("result", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + showCount)))));
        return page;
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

    /** An order as its detail screen reads it, seen from the member asking. */
    static JSONObject details(JSONObject me, JSONObject order) {
        boolean buyer = me.getString("member_id").equals(order.getString("buyerId"));
        JSONObject other = Store.find("members", "member_id", order.getString(buyer ? "sellerId" : "buyerId"));
        JSONObject skill = Store.find("skills", "memberTechId", order.getString("memberTechId"));
        JSONObject result = new JSONObject(true);
        result.put("member_id", other == null ? null : other.getString("member_id"));
        result.put("member_name", other == null ? null : other.getString("nick_name"));
        result.put("member_img", other == null ? null : other.getString("head_url"));
        result.put("order_status", order.getString("orderStatus"));
        result.put("tech_id", order.getString("techId"));
        result.put("tech_name", order.getString("techName"));
        result.put("commodity_id", order.getString("memberTechId"));
        result.put("commodity_price", skill == null ? money(order.getDoubleValue("orderSum")) : skill.getString("techPrice"));
        result.put("commodity_unit", skill == null ? null : skill.getString("attrPriceUnit"));
        result.put("order_sum", money(order.getDoubleValue("orderSum")));
        result.put("create_time", order.getString("createTime"));
        result.put("appointment_time", order.getString("appointmentTime"));
        result.put("pay_time", order.getString("payTime"));
        result.put("star_rating", order.getString("starRating"));
        result.put("rating_content", order.getString("ratingContent"));
        Orders.describe(order, result);
        return result;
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
        recharge.put("createTime", now());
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
        return info.append("sign=").append(md5(info.toString())).toString();
    }

    /** The signed parameters the WeChat app is handed to pay an order or recharge. */
    static JSONObject wxOrder(JSONObject order) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("partnerid", "norbevik");
        params.put("prepayid", "wx" + order.getString("orderCode"));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", md5(order.getString("orderCode") + System.nanoTime()).substring(0, 16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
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

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
