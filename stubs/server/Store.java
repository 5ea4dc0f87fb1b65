// Part of the server stand-in: the in-memory data (members, tokens, SMS codes, uploads and one
// list of rows per kind of record), each kind starting from its seed file seed/<kind>.json if any.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    private static final Map<String, List<JSONObject>> tables = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    /** The last SMS code sent to each phone, where a test can read it. */
    public static final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by their stored path. */
    public static final Map<String, byte[]> uploads = new HashMap<>();
    private static int nextId = 1000;

    /** The rows of one kind of record, starting from its seed rows. */
    public static synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new java.util.ArrayList<>();
            InputStream in = Store.class.getResourceAsStream("seed/" + name + ".json");
            if (in != null) {
                try {
                    JSONArray seeded = JSON.parseArray(new String(StandInServer.readAll(in), StandardCharsets.UTF_8));
                    for (int i = 0; i < seeded.size(); i++) rows.add(seeded.getJSONObject(i));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value, or null. */
    public static JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public static synchronized int nextId() {
        return nextId++;
    }

    public static synchronized String issueToken(JSONObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.getString("member_id"));
        return token;
    }

    public static synchronized void forgetToken(String token) {
        tokens.remove(token);
    }

    public static JSONObject memberOfToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("members", "member_id", id);
    }

    /** A new member with the phone and password hash given. */
    public static JSONObject addMember(String phone, String password) {
        JSONObject member = new JSONObject(true);
        member.put("member_id", String.valueOf(nextId()));
        member.put("member_name", phone);
        member.put("telephone", phone);
        member.put("password", password);
        member.put("nick_name", "");
        member.put("balance", 0.0);
        member.put("diamond", 0);
        member.put("charm", 0);
        table("members").add(member);
        return member;
    }
}
