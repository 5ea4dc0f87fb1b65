/*
 * Builds a new map on each call, so a caller may add headers without touching anyone else's. The
 * token is read at call time, so a new login shows up on the next request.
 */
package com.dratanex.bbhttp.header;

import com.dratanex.bbhttp.auth.TokenHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of every request; "token" is always there, "" before login.
 */
public class HeaderManager {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", TokenHolder.getToken());
        return headers;
    }
}
