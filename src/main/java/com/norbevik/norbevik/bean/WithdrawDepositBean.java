/*
 * Data holder for the withdrawal screen's reply: code and message, then a result with four string
 * fields that nothing here parses or checks.
 */
package com.norbevik.norbevik.bean;

/**
 * Reply of /cash/auth/tocash: what the withdrawal screen needs.
 */
public class WithdrawDepositBean {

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
     * Masked phone, pay password set ("0" = not), gift earnings, sum that can be withdrawn.
     */
    public static class ResultBean {

        /**
         * Earnings and withdrawable sum arrive as strings, so any arithmetic needs parsing first,
         * and a malformed value is not caught here.
         */
        private String charm;
        private String enableSum;
        /**
         * Kept as text, so test it with "0".equals(...) rather than a numeric comparison.
         */
        private String pay_pwd_status;
        /**
         * Holds the phone as the reply gives it, already masked; nothing here masks it.
         */
        private String telphoneStar;

        public String getCharm() {
            return charm;
        }

        public String getEnableSum() {
            return enableSum;
        }

        public String getPay_pwd_status() {
            return pay_pwd_status;
        }

        public String getTelphoneStar() {
            return telphoneStar;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public void setEnableSum(String enableSum) {
            this.enableSum = enableSum;
        }

        public void setPay_pwd_status(String pay_pwd_status) {
            this.pay_pwd_status = pay_pwd_status;
        }

        public void setTelphoneStar(String telphoneStar) {
            this.telphoneStar = telphoneStar;
        }
    }
}
