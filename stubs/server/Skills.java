// Part of the server stand-in: publishing a skill (its attributes, releasing it for review) and the
// member's own skills by review state (close, reopen, delete).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Skills {
    /** memberTechStatus: 0 under review, 1 passed, 2 failed, 3 closed, 4 deleted. */
    static void register(StandInServer server) {
        // A skill's attributes to fill in, with the member's stored values once it is published.
        server.on("/technical/auth/getTechnicalMessageById", request -> {
            JSONObject me = request.member();
            JSONObject tech = tech(request.need("techId"));
            JSONObject mine = own(me, tech.getString("techId"));
            JSONObject result = new JSONObject(true);
            result.put("memberId", me.getIntValue("member_id"));
            result.put("memberReleaseStatus", mine == null ? "" : mine.getString("memberTechStatus"));
            result.put("techId", tech.getString("techId"));
            result.put("techName", tech.getString("techName"));
            result.put("techAttrList", mine != null ? mine.get("techAttrList") : Store.table("tech_attrs"));
            return result;
        });
        // Publishes the skill, or changes the published one; either way it goes back to review.
        server.on("/technical/auth/releaseMyTech", request -> {
            JSONObject me = request.member();
            JSONObject tech = tech(request.need("techId"));
            JSONArray sent = request.body.getJSONArray("techAttrList");
            JSONArray attrs = new JSONArray();
            JSONObject skill = own(me, tech.getString("techId"));
            if (skill == null) {
                skill = new JSONObject(true);
                skill.put("memberTechId", String.valueOf(Store.nextId()));
                skill.put("memberId", me.getString("member_id"));
                skill.put("techId", tech.getString("techId"));
                Store.table("skills").add(skill);
            }
            for (JSONObject def : Store.table("tech_attrs")) {
                JSONObject attr = (JSONObject) def.clone();
                String value = null;
                for (int i = 0; sent != null && i < sent.size(); i++) {
                    String v = sent.getJSONObject(i).getString("techAttrVal");
                    if (def.getString("techAttrId").equals(sent.getJSONObject(i).getString("techAttrId")) && !"null".equals(v)) value = v;
                }
                if ("1".equals(def.getString("requiredStatus")) && (value == null || value.isEmpty())) {
                    throw new StandInServer.Refused(300, def.getString("attrName") + "不能为空");
                }
                attr.put("memberAttrDetailValue", value);
                attrs.add(attr);
                String type = def.getString("attrType");
                if ("6".equals(type)) {
                    skill.put("techPrice", value);
                    skill.put("attrPriceUnit", def.getString("unit"));
                } else if ("7".equals(type)) {
                    skill.put("techIntroduce", value);
                } else if ("3".equals(type)) {
                    skill.put("techPictures", value);
                }
            }
            skill.put("techName", tech.getString("techName"));
            skill.put("png", tech.getString("png"));
            skill.put("techAttrList", attrs);
            skill.put("memberTechStatus", "0");
            skill.put("remark", "");
            skill.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
        // The member's skills in one review state, with their orders and mean rating.
        server.on("/technical/auth/queryMyTechnical", request -> {
            String me = request.member().getString("member_id");
            String status = request.need("memberTechStatus");
            JSONArray result = new JSONArray();
            for (JSONObject skill : Store.table("skills")) {
                if (me.equals(skill.getString("memberId")) && status.equals(skill.getString("memberTechStatus"))) {
                    int orders = 0, rated = 0, stars = 0;
                    for (JSONObject order : Store.table("orders")) {
                        if (skill.getString("memberTechId").equals(order.getString("memberTechId"))) {
                            orders++;
                            if (order.get("starRating") != null) {
                                rated++;
                                stars += order.getIntValue("starRating");
                            }
                        }
                    }
                    JSONObject item = new JSONObject(true);
                    item.put("memberTechId", skill.getString("memberTechId"));
                    item.put("techId", skill.getString("techId"));
                    item.put("techName", skill.getString("techName"));
                    item.put("png", skill.getString("png"));
                    item.put("price", skill.getString("techPrice"));
                    item.put("unit", skill.getString("attrPriceUnit"));
                    item.put("techDes", skill.getString("techIntroduce"));
                    item.put("techStatus", status);
                    item.put("remark", skill.getString("remark"));
                    item.put("createTime", skill.getString("createTime"));
                    item.put("num", orders);
                    item.put("starNum", rated == 0 ? 0 : Math.round((float) stars / rated));
                    result.add(item);
                }
            }
            return result;
        });
        // Closes a passed skill (3), reopens a closed one (1) or deletes one (4).
        server.on("/technical/auth/updateMyTechnical", request -> {
            JSONObject skill = Store.find("skills", "memberTechId", request.need("memberTechId"));
            String status = request.need("memberTechStatus");
            if (skill == null || !skill.getString("memberId").equals(request.member().getString("member_id"))) {
                throw new StandInServer.Refused(300, "技能不存在");
            }
            String now = skill.getString("memberTechStatus");
            if (!"4".equals(status) && !("3".equals(status) && "1".equals(now)) && !("1".equals(status) && "3".equals(now))) {
                throw new StandInServer.Refused(300, "0".equals(now) ? "该技能正在审核中" : "技能状态不能这样修改");
            }
            skill.put("memberTechStatus", status);
            return null;
        });
    }

    /** A skill of the categories, by its id. */
    static JSONObject tech(String techId) {
        for (JSONObject category : Store.table("categories")) {
            for (Object child : category.getJSONArray("techChildList")) {
                if (techId.equals(((JSONObject) child).getString("techId"))) return (JSONObject) child;
            }
        }
        throw new StandInServer.Refused(300, "技能不存在");
    }

    /** The member's own published skill of this kind, or null. */
    static JSONObject own(JSONObject member, String techId) {
        for (JSONObject skill : Store.table("skills")) {
            if (member.getString("member_id").equals(skill.getString("memberId")) && techId.equals(skill.getString("techId"))) return skill;
        }
        return null;
    }
}
