/*
 * Holds the reply as a status code, a message and one result object with the member's four account
 * figures. The getters and setters map one to one onto the fields, with no checks or conversion.
 */
package com.norbevik.norbevik.bean;

/**
 * Reply of /account/auth/balance: diamonds, charm, balance and coupons, as text.
 */
public class AccountBalanceBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The member's account figures.
     */
    public static class ResultBean {

        /**
         * All four figures are kept as text, so a caller must parse them before any arithmetic.
         * Each is null until set.
         */
        private String balance;
        private String charm;
        private String couponNum;
        private String diamond;

        public String getBalance() {
            return balance;
        }

        public String getCharm() {
            return charm;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }
    }
}
