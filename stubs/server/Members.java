// Part of the server stand-in: a member's page (profile, skills, a skill's details and reviews, the
// gifts, the blacklist), ordering a skill, a member's dynamics and "guess you like".
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class Members {

    static void register(StandInServer server) {
        // Puts a member on the signed-in member's blacklist (once).
        server.on("/member/auth/setBlack", request -> {
            String me = request.member().getString("member_id");
            String black = request.need("black_member_id");
            if (Store.find("members", "member_id", black) == null) {
                throw new StandInServer.Refused(300, "用户不存在");
            }
            for (JSONObject row : Store.table("blacks")) {
                if (me.equals(row.getString("member_id")) && black.equals(row.getString("black_member_id"))) return null;
            }
            JSONObject row = new JSONObject(true);
            row.put("member_id", me);
            row.put("black_member_id", black);
            Store.table("blacks").add(row);
            return null;
        });
        // The members who keep the signed-in member on their blacklist: orders to them are refused.
        server.on("/member/auth/getBlacksForOther", request -> {
            String me = request.member().getString("member_id");
            JSONArray result = new JSONArray();
            for (JSONObject row : Store.table("blacks")) {
                if (me.equals(row.getString("black_member_id"))) {
                    JSONObject member = Store.find("members", "member_id", row.getString("member_id"));
                    JSONObject item = new JSONObject(true);
                    item.put("black_member_id", member.getString("member_id"));
                    item.put("head_url", member.getString("head_url"));
                    item.put("nick_name", member.getString("nick_name"));
                    item.put("sex", member.getString("sex"));
                    result.add(item);
                }
            }
            return result;
        });
        // A member's profile head, with the distance in metres from the position sent.
        server.on("/technical/memberCenterHeadMessage", request -> {
            JSONObject member = member(request.need("memberId"));
            JSONObject result = new JSONObject(true);
            result.put("memberId", member.getIntValue("member_id"));
            result.put("headUrl", member.getString("head_url"));
            result.put("nickName", member.getString("nick_name"));
            result.put("charm", member.getIntValue("charm"));
            result.put("xingzuo", member.getString("xingzuo"));
            result.put("sex", member.getString("sex"));
            String birthday = member.getString("birthday");
            result.put("age", birthday == null || birthday.length() < 4 ? ""
                    : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) + 1));
            result.put("memberAddr", member.getString("member_addr"));
            String lat = request.body.getString("lat"), lon = request.body.getString("lon");
            if (member.get("lat") != null && member.get("lon") != null && lat != null && lon != null) {
                result.put("num", (int) metres(Double.parseDouble(lat), Double.parseDouble(lon), member.getDoubleValue("lat"), member.getDoubleValue("lon")));
            }
            result.put("label", member.getString("label"));
            return result;
        });
        // A member's published skills that passed review.
        server.on("/technical/memberCenterTechList", request -> {
            String memberId = member(request.need("memberId")).getString("member_id");
            JSONArray result = new JSONArray();
            for (JSONObject skill : Store.table("skills")) {
                if (memberId.equals(skill.getString("memberId")) && "1".equals(skill.getString("memberTechStatus"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("memberId", skill.getIntValue("memberId"));
                    item.put("techId", skill.getString("techId"));
                    item.put("techName", skill.getString("techName"));
                    item.put("png", skill.getString("png"));
                    item.put("memberTechId", skill.getString("memberTechId"));
                    result.add(item);
                }
            }
            return result;
        });
        // A skill's details: its attributes as published, with its review and order counts.
        server.on("/technical/mabyauth/memberCenterTechnicalDetailMessage", request -> {
            JSONObject skill = skill(request.need("memberTechId"));
            JSONObject detail = new JSONObject(true);
            detail.put("memberId", skill.getIntValue("memberId"));
            detail.put("techId", skill.getString("techId"));
            detail.put("techName", skill.getString("techName"));
            detail.put("memberReleaseStatus", skill.getString("memberTechStatus"));
            detail.put("techAttrList", skill.get("techAttrList") == null ? new JSONArray() : skill.get("techAttrList"));
            JSONObject result = new JSONObject(true);
            result.put("pingjiaNum", rated(skill.getString("memberTechId")).size());
            int orders = 0;
            for (JSONObject order : Store.table("orders")) {
                if (skill.getString("memberTechId").equals(order.getString("memberTechId"))) orders++;
            }
            result.put("xiadanNum", orders);
            result.put("technicalDetailMessage", detail);
            return result;
        });
        // A skill's reviews (the rated orders), newest first, paged, with their mean star rating.
        server.on("/technical/memberCenterRatingList", request -> {
            JSONObject pd = request.body.getJSONObject("pd");
            List<JSONObject> rated = rated(pd == null ? null : pd.getString("memberTechId"));
            double stars = 0;
            JSONArray ratings = new JSONArray();
            for (JSONObject order : rated) {
                stars += order.getDoubleValue("starRating");
                JSONObject buyer = Store.find("members", "member_id", order.getString("buyerId"));
                JSONObject rating = new JSONObject(true);
                rating.put("headUrl", buyer.getString("head_url"));
                rating.put("nickName", buyer.getString("nick_name"));
                List<String> gifts = new ArrayList<>(), counts = new ArrayList<>();
                for (JSONObject sent : Store.table("gift_records")) {
                    if (order.getString("orderCode").equals(sent.getString("orderCode"))) {
                        gifts.add(sent.getString("giftImg"));
                        counts.add(sent.getString("giftNum"));
                    }
                }
                rating.put("orderGift", String.join(",", gifts));
                rating.put("orderGiftNum", String.join(",", counts));
                rating.put("createTime", order.getString(order.get("ratingTime") == null ? "createTime" : "ratingTime"));
                rating.put("starRating", order.getDoubleValue("starRating"));
                rating.put("ratingContent", order.getString("ratingContent"));
                ratings.add(0, rating);
            }
            JSONObject page = page(request, ratings);
            JSONObject result = new JSONObject(true);
            result.put("zongheStar", rated.isEmpty() ? 0.0 : stars / rated.size());
            result.put("ratingList", page.remove("result"));
            page.put("result", result);
            return page;
        });
        server.on("/gift/auth/list", request -> Store.table("gifts"));
        // The signed-in member's money, diamonds, charm and unused coupons.
        server.on("/account/auth/balance", request -> {
            JSONObject me = request.member();
            int coupons = 0;
            for (JSONObject coupon : Store.table("coupons")) {
                if (me.getString("member_id").equals(coupon.getString("memberId")) && "0".equals(coupon.getString("couponStatus"))) coupons++;
            }
            JSONObject result = new JSONObject(true);
            result.put("balance", String.format("%.2f", me.getDoubleValue("balance")));
            result.put("couponNum", String.valueOf(coupons));
            result.put("charm", String.valueOf(me.getIntValue("charm")));
            result.put("diamond", String.valueOf(me.getIntValue("diamond")));
            result.put("bank_information_status", me.getString("bank_information_status") == null ? "0" : me.getString("bank_information_status"));
            return result;
        });
        // Gifts cost the sender their diamonds and add as much to the receiver's charm, in both ledgers.
        server.on("/gift/auth/sendGift", request -> {
            JSONObject me = request.member();
            JSONObject gift = Store.find("gifts", "giftId", request.need("giftId"));
            JSONObject to = member(request.need("toMemberId"));
            int count = Integer.parseInt(request.need("giftNum"));
            if (gift == null || count < 1) {
                throw new StandInServer.Refused(300, "请选择打赏礼物");
            }
            int cost = count * gift.getIntValue("diamond");
            if (me.getIntValue("diamond") < cost) {
                throw new StandInServer.Refused(300, "钻石数量不够，请充值");
            }
            me.put("diamond", me.getIntValue("diamond") - cost);
            to.put("charm", to.getIntValue("charm") + cost);
            Wallet.record(me, "diamond", "-" + cost, "2", gift.getString("giftName"));
            Wallet.record(to, "gift", "+" + cost, "1", gift.getString("giftName"));
            JSONObject sent = new JSONObject(true);
            sent.put("giftId", gift.getString("giftId"));
            sent.put("giftName", gift.getString("giftName"));
            sent.put("giftImg", gift.getString("giftImg"));
            sent.put("giftNum", count);
            sent.put("diamond", cost);
            sent.put("orderCode", request.body.getString("orderCode"));
            sent.put("fromMemberId", me.getString("member_id"));
            sent.put("toMemberId", to.getString("member_id"));
            sent.put("createTime", now());
            Store.table("gift_records").add(sent);
            return null;
        });
        // A new unpaid order (status 2) for one of another member's skills.
        server.on("/mgt_orderController/auth/generateOrder", request -> {
            JSONObject me = request.member();
            JSONObject skill = Store.find("skills", "memberTechId", request.body.getString("commodityId"));
            if (skill == null || !"1".equals(skill.getString("memberTechStatus"))) {
                throw new StandInServer.Refused(50100, "该技能暂不接单");
            }
            if (me.getString("member_id").equals(skill.getString("memberId"))) {
                throw new StandInServer.Refused(50100, "不能给自己下单");
            }
            JSONObject order = new JSONObject(true);
            order.put("orderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Store.nextId());
            order.put("buyerId", me.getString("member_id"));
            order.put("sellerId", skill.getString("memberId"));
            order.put("memberTechId", skill.getString("memberTechId"));
            order.put("techId", skill.getString("techId"));
            order.put("techName", skill.getString("techName"));
            order.put("orderSum", Double.parseDouble(skill.getString("techPrice")));
            order.put("attrPriceUnit", skill.getString("attrPriceUnit"));
            order.put("orderStatus", 2);
            order.put("appointmentTime", null);
            order.put("createTime", now());
            Store.table("orders").add(order);
            JSONObject result = new JSONObject(true);
            result.put("orderCode", order.getString("orderCode"));
            result.put("TechName", skill.getString("techName"));
            result.put("commodityPrice", skill.getString("techPrice"));
            result.put("commodity_id", skill.getString("memberTechId"));
            result.put("commodity_unit", skill.getString("attrPriceUnit"));
            result.put("tech_id", skill.getString("techId"));
            return result;
        });
        // A member's dynamics, newest first, paged.
        server.on("/dynamic/getMemberDynamicList", request -> {
            JSONObject pd = request.body.getJSONObject("pd");
            String memberId = pd == null ? null : pd.getString("memberId");
            JSONArray dynamics = new JSONArray();
            for (JSONObject dynamic : Store.table("dynamics")) {
                if (String.valueOf(dynamic.get("memberId")).equals(memberId)) {
                    JSONObject item = new JSONObject(true);
                    item.put("createTime", dynamic.getString("createTime"));
                    item.put("dynamicType", dynamic.getString("dynamicType"));
                    item.put("sourceUrl", dynamic.getString("sourceUrl"));
                    item.put("videoDefaultPng", dynamic.getString("videoDefaultPng"));
                    item.put("dynamicDesc", dynamic.getString("dynamicDesc"));
                    dynamics.add(0, item);
                }
            }
            return page(request, dynamics);
        });
        // Other members' reviewed skills, newest first, as suggestions.
        server.on("/dynamic/mabyauth/guessForHomePage", request -> {
            JSONObject me = request.member();
            JSONArray result = new JSONArray();
            for (JSONObject skill : Store.table("skills")) {
                JSONObject member = Store.find("members", "member_id", skill.getString("memberId"));
                if ("1".equals(skill.getString("memberTechStatus")) && member != null
                        && (me == null || !me.getString("member_id").equals(member.getString("member_id")))) {
                    JSONObject item = new JSONObject(true);
                    item.put("memberId", member.getIntValue("member_id"));
                    item.put("headUrl", member.getString("head_url"));
                    item.put("nickName", member.getString("nick_name"));
                    item.put("sex", member.getString("sex"));
                    item.put("charm", member.getIntValue("charm"));
                    for (String key : new String[]{"memberTechId", "techId", "techName", "techPrice", "attrPriceUnit", "techIntroduce", "techPictures", "createTime"}) {
                        item.put(key, skill.getString(key));
                    }
                    result.add(0, item);
                }
            }
            return result;
        });
    }

    private static JSONObject member(String memberId) {
        JSONObject member = Store.find("members", "member_id", memberId);
        if (member == null) throw new StandInServer.Refused(300, "用户不存在");
        return member;
    }

    private static JSONObject skill(String memberTechId) {
        JSONObject skill = Store.find("skills", "memberTechId", memberTechId);
        if (skill == null) throw new StandInServer.Refused(300, "技能不存在");
        return skill;
    }

    /** The rated orders of a skill, in the order they were placed. */
    private static List<JSONObject> rated(String memberTechId) {
        List<JSONObject> rated = new ArrayList<>();
        for (JSONObject order : Store.table("orders")) {
            if (String.valueOf(memberTechId).equals(order.getString("memberTechId")) && order.get("starRating") != null) {
                rated.add(order);
            }
        }
        return rated;
    }

    /** One page of rows, as the body's showCount and currentPage ask. */
    static JSONObject page(StandInServer.Request request, JSONArray rows) {
        int showCount = request.body.getIntValue("showCount") > 0 ? request.body.getIntValue("showCount") : 10;
        int currentPage = Math.max(1, request.body.getIntValue("currentPage"));
        JSONObject page = new JSONObject(true);
        page.put("currentPage", currentPage);
        page.put("showCount", showCount);
        page.put("totalPage", (rows.size() + showCount - 1) / showCount);
        page.put("totalResult", rows.size());
        page.put("result", new JSONArray(rows.subList(Math.min(rows.size(), (currentPage - 1) * showCount),
                Math.min(rows.size(), currentPage * showCount))));
        return page;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The distance in metres between two points on the earth. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
