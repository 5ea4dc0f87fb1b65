/*
 * Holds the reply as a status code, a message and one card record with the holder's name, bank,
 * card number, province and city. The getters and setters do no checks.
 */
package com.norbevik.norbevik.bean;

import java.io.Serializable;

/**
 * Reply of /bank/auth/goEdit: the withdrawal card ("" when unbound; code 404: not verified).
 */
public class BankcardBean {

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
     * The card. Serializable, it is handed to the edit screen as an extra.
     */
    public static class ResultBean implements Serializable {

        /**
         * All five fields are Strings, and String is Serializable, so default Java serialization
         * covers the whole record. Only this inner record is Serializable, not the reply around
         * it.
         */
        private String bankName;
        /**
         * The card number is text, so leading zeros and long digit runs are kept exactly.
         */
        private String bankNum;
        private String city;
        private String name;
        private String province;

        public String getBankName() {
            return bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
