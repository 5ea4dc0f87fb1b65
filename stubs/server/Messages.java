// Part of the server stand-in: the member's messages by category (system 1, orders 2, dispatch 3),
// paged newest first and read once listed; deleting one or a whole category.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Messages {

    static void register(StandInServer server) {
        server.on("/message/auth/list", request -> {
            JSONObject pd = request.body.getJSONObject("pd");
            List<JSONObject> rows = mine(request, pd == null ? null : pd.getString("categoryId"));
            int showCount = Math.max(1, request.body.getIntValue("showCount"));
            int currentPage = Math.max(1, request.body.getIntValue("currentPage"));
            int from = Math.min(rows.size(), (currentPage - 1) * showCount);
            JSONArray shown = new JSONArray();
            for (JSONObject row : rows.subList(from, Math.min(rows.size(), from + showCount))) {
                if (row.get("read_time") == null) {
                    row.put("read_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    row.put("status", 1);
                }
                shown.add(row);
            }
            JSONObject page = new JSONObject(true);
            page.put("currentPage", currentPage);
            page.put("showCount", showCount);
            page.put("totalPage", (rows.size() + showCount - 1) / showCount);
            page.put("totalResult", rows.size());
            page.put("pd", pd);
            page.put("result", shown);
            return page;
        });
        server.on("/message/auth/del", request -> {
            String id = request.need("messageId");
            for (JSONObject row : mine(request, null)) {
                if (id.equals(row.getString("message_id"))) {
                    Store.table("messages").remove(row);
                    return null;
                }
            }
            throw new StandInServer.Refused(300, "消息不存在");
        });
        server.on("/message/auth/delAll", request -> {
            Store.table("messages").removeAll(mine(request, request.need("categoryId")));
            return null;
        });
    }

    /** The signed-in member's messages, of one category when given, newest first. */
    static List<JSONObject> mine(StandInServer.Request request, String categoryId) {
        String me = request.member().getString("member_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.table("messages")) {
            if (me.equals(row.getString("to_userid")) && (categoryId == null || categoryId.equals(row.getString("category_id")))) {
                rows.add(0, row);
            }
        }
        return rows;
    }
}
