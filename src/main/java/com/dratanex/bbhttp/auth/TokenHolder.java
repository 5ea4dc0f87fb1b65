/*
 * Keeps one token in a static field shared by the whole process. setToken replaces it, and
 * HeaderManager reads it afresh for each request.
 */
package com.dratanex.bbhttp.auth;

/**
 * The member's login token, sent with every request.
 */
public class TokenHolder {
    private static String token = "";

    public static void setToken(String token) {
        TokenHolder.token = token;
    }

    public static String getToken() {
        return token;
    }
}
