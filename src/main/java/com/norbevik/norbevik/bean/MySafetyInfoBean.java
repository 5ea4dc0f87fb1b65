/*
 * Holds a code, a message and one ResultBean with a member's nickname, real name, telephone and
 * three status strings. Setters store values as given, getters return them unchanged, and result
 * is null until set.
 */
package com.norbevik.norbevik.bean;

public class MySafetyInfoBean {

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
     * All six fields are strings, including the three status fields, so callers compare their
     * values as text.
     */
    public static class ResultBean {

        private String bank_information_status;
        private String nick_name;
        /**
         * password_status and pay_pwd_status are separate fields, and setting one does not touch
         * the other.
         */
        private String password_status;
        private String pay_pwd_status;
        /**
         * real_name and telephone are kept as plain text and returned exactly as stored.
         */
        private String real_name;
        private String telephone;

        public String getBank_information_status() {
            return bank_information_status;
        }

        public void setBank_information_status(String bank_information_status) {
            this.bank_information_status = bank_information_status;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPassword_status() {
            return password_status;
        }

        public void setPassword_status(String password_status) {
            this.password_status = password_status;
        }

        public String getPay_pwd_status() {
            return pay_pwd_status;
        }

        public void setPay_pwd_status(String pay_pwd_status) {
            this.pay_pwd_status = pay_pwd_status;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
