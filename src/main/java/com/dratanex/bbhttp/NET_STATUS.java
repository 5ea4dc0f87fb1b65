/*
 * Named request outcomes, each bound to a fixed integer code that getCode returns, e.g. OK is 0
 * and SERVER_ERROR is 500.
 */
package com.dratanex.bbhttp;

public enum NET_STATUS {
    YD_UNKOWN_ERROR(-1), JSONPARSE_FAIL(-2),//json解析失败
    OK(0), NO_CODE(21), NO_MORE_DATA(40), TOKEN_VERIFY_FAILED(100), TOKEN_OVERDUE(101), ACCOUNT_LOGINED(102),//账号在其他地方登陆了
    MISSING_PARAMETERS(300), SERVER_ERROR(500), NO_NET(10086), USER_SIGN_ERROR(11003);

    private final int code;

    NET_STATUS(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
