/*
 * Holds the reply as a status code, a message and a result that carries a single figure, the
 * remaining balance.
 */
package com.norbevik.norbevik.bean;

/**
 * Reply of /pay/auth/topay: the balance after an order is paid from it.
 */
public class BalanceOrderPayBean {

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
     * The balance left.
     */
    public static class ResultBean {

        /**
         * Text, not a number, and null until set.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
