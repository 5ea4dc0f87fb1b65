// Part of the server stand-in: discover and home (dynamics, nearby people, adverts, hot and
// same-city skills, search, categories and the member's home skills, the member's blacklist).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Every answer is rebuilt from Store's in-memory tables on each call, so dynamics, skills and
 * settings saved here are lost when the process ends.
 */
class Discover {

    static void register(StandInServer server) {
        // The signed-in member's own record, without the secrets.
        server.on("/member/auth/getUserInfo", request -> {
            JSONObject member = (JSONObject) request.member().clone();
            member.remove("password");
            member.remove("pay_pwd");
            member.put("age", age(member));
            return member;
        });
        // Every member's dynamics, newest first, one page.
        server.on("/dynamic/discovery", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = Store.table("dynamics").size() - 1; i >= 0; i--) {
                JSONObject dynamic = Store.table("dynamics").get(i);
                JSONObject row = author(Store.find("members", "member_id", dynamic.getString("memberId")));
                row.putAll(dynamic);
                rows.add(row);
            }
            return Members.page(request, new JSONArray(new ArrayList<Object>(rows)));
        });
        server.on("/dynamic/auth/releaseDynamic", request -> {
            String type = request.need("dynamicType");
            if (!"0".equals(type)) {
                request.need("sourceUrl");
            } else {
                request.need("dynamicDesc");
            }
            JSONObject dynamic = new JSONObject(true);
            dynamic.put("dynamicId", String.valueOf(Store.nextId()));
            dynamic.put("memberId", request.member().getString("member_id"));
            for (String key : new String[]{"dynamicDesc", "dynamicType", "sourceUrl", "videoLong", "videoDefaultPng", "lat", "lon"}) {
                dynamic.put(key, request.body.getString(key));
            }
            dynamic.put("createTime", Members.now());
            Store.table("dynamics").add(dynamic);
            return null;
        });
        // Members with a known position other than the asker, nearest first, with "num" in metres.
        server.on("/dynamic/nearbyPerson", request -> {
            JSONObject pd = pd(request.body);
            JSONObject me = request.member();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : Store.table("members")) {
                if (member.get("lat") == null || member == me) continue;
                JSONObject row = author(member);
                row.put("lat", member.getDoubleValue("lat"));
                row.put("lon", member.getDoubleValue("lon"));
                row.put("num", distance(pd, member));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt(row -> row.getIntValue("num")));
            return Members.page(request, new JSONArray(new ArrayList<Object>(rows)));
        });
        server.on("/advertImg/getImg", request -> Store.table("adverts"));
        // The member's nine home skills, or the first nine skills of the categories.
        server.on("/technical/mabyauth/hotTechList", request -> {
            JSONObject me = request.member();
            JSONArray hot = new JSONArray();
            if (me != null && me.getString("hotTechIds") != null) {
                for (String id : me.getString("hotTechIds").split(",")) hot.add(tech(id));
            } else {
                for (JSONObject tech : children()) if (hot.size() < 9) hot.add(tech);
            }
            return hot;
        });
        server.on("/technical/auth/doSetHotTechList", request -> {
            String ids = request.need("techIds");
            if (ids.split(",").length != 9) throw new StandInServer.Refused(300, "定制技能不能少于9个");
            for (String id : ids.split(",")) {
                if (tech(id) == null) throw new StandInServer.Refused(300, "技能不存在");
            }
            request.member().put("hotTechIds", ids);
            return null;
        });
        // The categories; each skill with the asker's own release and audit status.
        server.on("/technical/mabyauth/getTechnicalList", request -> {
            JSONObject me = request.member();
            JSONArray categories = new JSONArray();
            for (JSONObject category : Store.table("categories")) {
                JSONObject copy = (JSONObject) category.clone();
                JSONArray skills = new JSONArray();
                for (Object child : category.getJSONArray("techChildList")) {
                    JSONObject skill = (JSONObject) ((JSONObject) child).clone();
                    JSONObject mine = null;
                    for (JSONObject row : Store.table("skills")) {
                        if (me != null && row.getString("memberId").equals(me.getString("member_id")) && row.getString("techId").equals(skill.getString("techId"))) mine = row;
                    }
                    skill.put("techReleaseStatus", mine == null ? "0" : "1");
                    skill.put("memberTechStatus", mine == null ? "" : mine.getString("memberTechStatus"));
                    skills.add(skill);
                }
                copy.put("techChildList", skills);
                categories.add(copy);
            }
            return categories;
        });
        // Released skills of members with a known position, nearest first, as the same-city cards.
        server.on("/technical/getCAs", request -> {
            JSONArray result = new JSONArray();
            for (JSONObject skill : listed(request.body, null)) {
                JSONObject member = Store.find("members", "member_id", skill.getString("memberId"));
                if (member.get("lat") == null) continue;
                JSONObject card = new JSONObject(true);
                for (String key : new String[]{"member_id", "member_name", "nick_name", "head_url", "sex", "birthday"}) {
                    card.put(key, member.get(key));
                }
                card.put("age", age(member));
                card.put("member_tech_id", skill.getString("memberTechId"));
                card.put("tech_name", skill.getString("techName"));
                card.put("tech_price", skill.getString("techPrice") + skill.getString("attrPriceUnit"));
                result.add(card);
            }
            return result;
        });
        // The skills released most often.
        server.on("/technical/hotSearchTech", request -> {
            List<JSONObject> techs = new ArrayList<>();
            for (JSONObject tech : children()) {
                JSONObject row = new JSONObject(true);
                row.put("techId", tech.getString("techId"));
                row.put("techName", tech.getString("techName"));
                row.put("count", listed(new JSONObject(), tech.getString("techId")).size());
                techs.add(row);
            }
            techs.sort(Comparator.comparingInt(row -> -row.getIntValue("count")));
            return techs.subList(0, Math.min(8, techs.size()));
        });
        server.on("/dynamic/searchTechNameList", request -> {
            String text = request.need("searchTechName");
            JSONArray result = new JSONArray();
            for (JSONObject tech : children()) {
                if (tech.getString("techName").contains(text)) {
                    JSONObject row = new JSONObject(true);
                    row.put("techId", tech.getString("techId"));
                    row.put("techName", tech.getString("techName"));
                    result.add(row);
                }
            }
            return result;
        });
        // Released skills of one kind, filtered by sex and age and sorted as asked, one page.
        server.on("/dynamic/searchBoxList", request -> {
            JSONObject pd = pd(request.body);
            String sex = pd.getString("searchConditionSex");
            String ageRange = pd.getString("searchConditionAge");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject skill : listed(request.body, pd.getString("techId"))) {
                int age = skill.getString("age").isEmpty() ? -1 : Integer.parseInt(skill.getString("age"));
                if (sex != null && !sex.isEmpty() && !sex.equals(skill.getString("sex"))) continue;
                if ("1".equals(ageRange) && !(age >= 0 && age < 25) || "2".equals(ageRange) && !(age >= 25 && age <= 35)
                        || "3".equals(ageRange) && !(age > 35)) continue;
                rows.add(skill);
            }
            String order = pd.getString("searchOrderby");
            if ("1".equals(order)) rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("createTime"))).reversed());
            if ("3".equals(order)) rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue("techPrice")));
            if ("4".equals(order)) rows.sort(Comparator.comparingDouble(row -> -row.getDoubleValue("techPrice")));
            if ("5".equals(order)) rows.sort(Comparator.comparingInt(row -> -row.getIntValue("orderNum")));
            return Members.page(request, new JSONArray(new ArrayList<Object>(rows)));
        });
        // Whom the member has blacklisted.
        server.on("/member/auth/getBlacks", request -> {
            JSONArray result = new JSONArray();
            for (JSONObject black : Store.table("blacks")) {
                if (!black.getString("member_id").equals(request.member().getString("member_id"))) continue;
                JSONObject member = Store.find("members", "member_id", black.getString("black_member_id"));
                JSONObject row = new JSONObject(true);
                row.put("black_member_id", black.getString("black_member_id"));
                row.put("head_url", member.get("head_url"));
                row.put("nick_name", member.get("nick_name"));
                row.put("sex", member.get("sex"));
                result.add(row);
            }
            return result;
        });
    }

    private static JSONObject pd(JSONObject body) {
        return body.getJSONObject("pd") == null ? body : body.getJSONObject("pd");
    }

    /** What a list shows of a member. */
    private static JSONObject author(JSONObject member) {
        JSONObject row = new JSONObject(true);
        row.put("memberId", member.getString("member_id"));
        row.put("headUrl", member.getString("head_url"));
        row.put("nickName", member.getString("nick_name"));
        row.put("sex", member.getString("sex"));
        row.put("age", age(member));
        row.put("charm", member.getIntValue("charm"));
        row.put("memberAddr", member.getString("member_addr") == null ? "" : member.getString("member_addr"));
        return row;
    }

    /** Whole years since the member's birthday (yyyy-MM-dd), "" when unknown. */
    private static String age(JSONObject member) {
        String birthday = member.getString("birthday");
        if (birthday == null || birthday.length() < 10) return "";
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        String today = new SimpleDateFormat("MM-dd").format(now.getTime());
        return String.valueOf(today.compareTo(birthday.substring(5, 10)) < 0 ? age - 1 : age);
    }

    /** Metres between the position asked about and the member's, 0 when either is unknown. */
    private static int distance(JSONObject pd, JSONObject member) {
        if (pd.getString("lat") == null || pd.getString("lat").isEmpty() || member.get("lat") == null) return 0;
        double lat1 = Math.toRadians(pd.getDoubleValue("lat")), lat2 = Math.toRadians(member.getDoubleValue("lat"));
        double dLon = Math.toRadians(member.getDoubleValue("lon") - pd.getDoubleValue("lon"));
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (int) Math.round(6371000 * Math.acos(Math.min(1, cos)));
    }

    /** Every skill of every category. */
    private static List<JSONObject> children() {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject category : Store.table("categories")) {
            for (Object child : category.getJSONArray("techChildList")) all.add((JSONObject) child);
        }
        return all;
    }

    private static JSONObject tech(String id) {
        for (JSONObject tech : children()) {
            if (tech.getString("techId").equals(id)) return tech;
        }
        return null;
    }

    /** Released skills (of one kind when techId is given) with their member, nearest first (unknown places last). */
    private static List<JSONObject> listed(JSONObject body, String techId) {
        JSONObject pd = pd(body);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject skill : Store.table("skills")) {
            if (!"1".equals(skill.getString("memberTechStatus")) || techId != null && !techId.equals(skill.getString("techId"))) continue;
            JSONObject member = Store.find("members", "member_id", skill.getString("memberId"));
            JSONObject row = author(member);
            row.putAll(skill);
            row.put("techPictures", skill.getString("techPictures") == null ? "" : skill.getString("techPictures"));
            row.put("lat", member.get("lat"));
            row.put("lon", member.get("lon"));
            row.put("num", distance(pd, member));
            int orders = 0;
            for (JSONObject order : Store.table("orders")) {
                if (skill.getString("memberTechId").equals(order.getString("memberTechId"))) orders++;
            }
            row.put("orderNum", orders);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(row -> row.get("lat") == null ? Integer.MAX_VALUE : row.getIntValue("num")));
        return rows;
    }
}
