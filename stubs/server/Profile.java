// Part of the server stand-in: the member's nickname, removing a member from the blacklist, logging out.
package server;

import com.alibaba.fastjson.JSONObject;

class Profile {

    static void register(StandInServer server) {
        server.on("/member/auth/changeNickname", request -> {
            request.member().put("nick_name", request.need("nickName"));
            return null;
        });
        // Takes a member off the signed-in member's blacklist (rows of "blacks" as setBlack adds them).
        server.on("/member/auth/delBlack", request -> {
            String me = request.member().getString("member_id");
            String black = request.need("black_member_id");
            if (!Store.table("blacks").removeIf(row -> me.equals(row.getString("member_id"))
                    && black.equals(row.getString("black_member_id")))) {
                throw new StandInServer.Refused(300, "该用户不在黑名单中");
            }
            return null;
        });
        // The token sent is forgotten: later /auth/ calls with it are refused.
        server.on("/member/logout", request -> {
            Store.forgetToken(request.header("token"));
            return null;
        });
    }
}
