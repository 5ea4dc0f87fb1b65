// Part of the server stand-in: the order centre (orders taken and placed), an order's details, the
// moves of its status with the money they move, rating and appeal; feedback and reports.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class Orders {
    /** How long an order waits in status 6, 7 or 8 before it moves on by itself. */
    private static final long WAIT = 24 * 3600 * 1000L;
    private static final String[] NAMES = {"", "", "待付款", "已取消", "待确认", "已过期", "进行中", "退款待确认", "拒绝退款", "申诉中", "已退款", "待评价", "已完成"};

    static void register(StandInServer server) {
        server.on("/mgt_orderController/auth/listReceiveOrder", request -> list(request, "sellerId", "buyerId"));
        server.on("/mgt_orderController/auth/listBuyerOrder", request -> list(request, "buyerId", "sellerId"));
        // The signed-in member's orders taken, counted by the statuses the Mine tab's badges open the
        // order centre with (4, 6 and 7).
        server.on("/mgt_orderController/auth/orderStatusForReceiving", request -> {
            String me = request.member().getString("member_id");
            JSONArray result = new JSONArray();
            for (int status : new int[]{4, 6, 7}) {
                int sum = 0;
                for (JSONObject order : Store.table("orders")) {
                    if (me.equals(order.getString("sellerId")) && order.getIntValue("orderStatus") == status) sum++;
                }
                JSONObject count = new JSONObject(true);
                count.put("order_status", String.valueOf(status));
                count.put("status_name", NAMES[status]);
                count.put("sum", sum);
                result.add(count);
            }
            return result;
        });
        // One order of the signed-in member as the buyer or seller sees it: "member" is the other side.
        server.on("/mgt_orderController/auth/orderDetails", request -> {
            JSONObject me = request.member();
            JSONObject order = Payments.ownOrder(request);
            boolean buyer = me.getString("member_id").equals(order.getString("buyerId"));
            JSONObject other = Store.find("members", "member_id", order.getString(buyer ? "sellerId" : "buyerId"));
            int status = order.getIntValue("orderStatus");
            JSONObject result = new JSONObject(true);
            result.put("member_id", other.getString("member_id"));
            result.put("member_img", other.getString("head_url"));
            result.put("member_name", other.getString("nick_name"));
            result.put("order_status", String.valueOf(status));
            result.put("order_status_name", NAMES[status]);
            result.put("tech_name", order.getString("techName"));
            result.put("tech_id", order.getString("techId"));
            result.put("commodity_id", order.getString("memberTechId"));
            result.put("commodity_price", order.getString("orderSum"));
            result.put("commodity_unit", order.getString("attrPriceUnit"));
            result.put("order_sum", order.getString("orderSum"));
            result.put("create_time", order.getString("createTime"));
            result.put("appointment_time", order.getString("appointmentTime"));
            result.put("pay_time", order.getString("payTime"));
            result.put("finish_time", order.getString("finishTime"));
            result.put("refund_time", order.getString("refundTime"));
            result.put("refuse_refund_time", order.getString("refuseRefundTime"));
            result.put("star_rating", order.getString("starRating"));
            result.put("rating_content", order.getString("ratingContent"));
            JSONArray gifts = new JSONArray();
            for (JSONObject sent : Store.table("gift_records")) {
                if (order.getString("orderCode").equals(sent.getString("orderCode"))) {
                    JSONObject gift = new JSONObject(true);
                    gift.put("gift_id", sent.getString("giftId"));
                    gift.put("gift_name", sent.getString("giftName"));
                    gift.put("gift_num", sent.getString("giftNum"));
                    gift.put("diamond_num", sent.getString("diamond"));
                    gift.put("order_code", sent.getString("orderCode"));
                    gifts.add(gift);
                }
            }
            result.put("giftResult", gifts);
            if (status >= 6 && status <= 8) {
                long left = Math.max(0, time(order.getString("updateTime")) + WAIT - System.currentTimeMillis()) / 1000;
                JSONObject remaining = new JSONObject(true);
                remaining.put("day", String.valueOf(left / 86400));
                remaining.put("hour", String.valueOf(left / 3600 % 24));
                remaining.put("min", String.valueOf(left / 60 % 60));
                remaining.put("sec", String.valueOf(left % 60));
                remaining.put("diff", String.valueOf(left));
                result.put("getRemainingTime", remaining);
            }
            return result;
        });
        // The seller accepts (6) or refuses (10) a paid order and confirms (10) or refuses (8) a
        // refund; the buyer confirms completion (11) or asks a refund (7). 10 gives the buyer the
        // money back, 11 pays it to the seller, with a row in their money ledger.
        server.on("/mgt_orderController/auth/updateOrderStatus", request -> {
            JSONObject me = request.member();
            JSONObject order = Payments.ownOrder(request);
            boolean seller = me.getString("member_id").equals(order.getString("sellerId"));
            int from = order.getIntValue("orderStatus");
            int to = Integer.parseInt(request.need("orderStatus"));
            boolean allowed = seller ? (from == 4 && (to == 6 || to == 10)) || (from == 7 && (to == 10 || to == 8))
                    : from == 6 && (to == 11 || to == 7);
            if (!allowed) {
                throw new StandInServer.Refused(300, "订单状态已变更，请刷新");
            }
            if (to == 10 || to == 11) {
                JSONObject paid = Store.find("members", "member_id", order.getString(to == 10 ? "buyerId" : "sellerId"));
                paid.put("balance", paid.getDoubleValue("balance") + order.getDoubleValue("orderSum"));
                Wallet.record(paid, "money", "+" + Payments.money(order.getDoubleValue("orderSum")), to == 10 ? "订单退款" : "订单收入", order.getString("orderCode"));
                order.put("finishTime", Members.now());
            }
            if (to == 7) order.put("refundTime", Members.now());
            if (to == 8) order.put("refuseRefundTime", Members.now());
            move(order, to);
            return null;
        });
        // The buyer rates a completed order once: 1 to 5 stars and a text.
        server.on("/mgt_orderController/auth/order_rating", request -> {
            JSONObject me = request.member();
            JSONObject order = Payments.ownOrder(request);
            int stars = Integer.parseInt(request.need("starRating"));
            if (!me.getString("member_id").equals(order.getString("buyerId")) || order.getIntValue("orderStatus") != 11
                    || stars < 1 || stars > 5) {
                throw new StandInServer.Refused(300, "该订单不能评价");
            }
            order.put("starRating", String.valueOf(stars));
            order.put("ratingContent", request.need("ratingContent"));
            order.put("ratingTime", Members.now());
            move(order, 12);
            return null;
        });
        // The buyer appeals a refused refund (8): the order waits for the service (9).
        server.on("/mgt_orderController/auth/order_appeal", request -> {
            JSONObject me = request.member();
            JSONObject order = Payments.ownOrder(request);
            if (!me.getString("member_id").equals(order.getString("buyerId")) || order.getIntValue("orderStatus") != 8) {
                throw new StandInServer.Refused(300, "该订单不能申诉");
            }
            JSONObject appeal = new JSONObject(true);
            appeal.put("orderCode", order.getString("orderCode"));
            appeal.put("memberId", me.getString("member_id"));
            appeal.put("appealContext", request.need("appealContext"));
            appeal.put("pictures", request.body.getJSONArray("otherImgviewList"));
            appeal.put("createTime", Members.now());
            Store.table("appeals").add(appeal);
            move(order, 9);
            return null;
        });
        server.on("/suggestion/auth/add", request -> note(request, "suggestions", null));
        // A report of another member, who must exist.
        server.on("/jubao/auth/add", request -> {
            if (Store.find("members", "member_id", request.need("jubaoMemberId")) == null) {
                throw new StandInServer.Refused(300, "用户不存在");
            }
            return note(request, "reports", request.body.getString("jubaoMemberId"));
        });
    }

    /** The signed-in member's orders on one side ("sellerId" or "buyerId"), newest first, by status if asked, paged. */
    private static JSONObject list(StandInServer.Request request, String side, String otherSide) {
        String me = request.member().getString("member_id");
        JSONObject pd = request.body.getJSONObject("pd");
        String status = pd == null ? null : pd.getString("order_status");
        JSONArray rows = new JSONArray();
        for (JSONObject order : Store.table("orders")) {
            if (!me.equals(order.getString(side)) || (status != null && !status.equals(order.getString("orderStatus")))) continue;
            JSONObject other = Store.find("members", "member_id", order.getString(otherSide));
            JSONObject row = new JSONObject(true);
            row.put("order_code", order.getString("orderCode"));
            row.put("update_time", order.getString(order.get("updateTime") == null ? "createTime" : "updateTime"));
            row.put("order_status", order.getString("orderStatus"));
            row.put("order_status_name", NAMES[order.getIntValue("orderStatus")]);
            row.put("order_pay_status", order.getIntValue("orderStatus") <= 3 ? "未支付" : "已支付");
            row.put("order_sum", order.getDoubleValue("orderSum"));
            row.put("star_rating", order.getString("starRating"));
            row.put("head_url", other == null ? null : other.getString("head_url"));
            rows.add(0, row);
        }
        return Members.page(request, rows);
    }

    private static void move(JSONObject order, int status) {
        order.put("orderStatus", status);
        order.put("updateTime", Members.now());
    }

    /** Stores a text the member sent (with its pictures) in the table given. */
    private static Object note(StandInServer.Request request, String table, String about) {
        JSONObject row = new JSONObject(true);
        row.put("memberId", request.member().getString("member_id"));
        row.put("content", request.need("content"));
        row.put("pics", request.body.getString("pics"));
        row.put("aboutMemberId", about);
        row.put("createTime", Members.now());
        Store.table(table).add(row);
        return null;
    }

    /** The time a stored "yyyy-MM-dd HH:mm:ss" text names; now if there is none. */
    private static long time(String text) {
        try {
            return text == null ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
