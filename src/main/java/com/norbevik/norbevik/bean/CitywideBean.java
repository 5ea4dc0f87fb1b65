/*
 * Holds a code, a message and a list of ResultBean entries that pair one member's profile data
 * (id, names, age, birthday, sex, head_url) with one tech entry's id, name and price. Every field
 * is a plain mutable holder and getters return what the setters stored. Numeric-looking values
 * other than member_id stay as strings, and an unset list is null.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class CitywideBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * age and birthday are stored independently, and nothing keeps them consistent with each
         * other.
         */
        private String age;
        private String birthday;
        private String head_url;
        /**
         * The only numeric field in the entry; it reads 0 when never set.
         */
        private int member_id;
        private String member_name;
        private String member_tech_id;
        private String nick_name;
        private String sex;
        private String tech_name;
        /**
         * A price held as text, so any arithmetic or sorting needs parsing first, and a
         * non-numeric string would only fail at that point.
         */
        private String tech_price;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_tech_id() {
            return member_tech_id;
        }

        public void setMember_tech_id(String member_tech_id) {
            this.member_tech_id = member_tech_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTech_name() {
            return tech_name;
        }

        public void setTech_name(String tech_name) {
            this.tech_name = tech_name;
        }

        public String getTech_price() {
            return tech_price;
        }

        public void setTech_price(String tech_price) {
            this.tech_price = tech_price;
        }
    }
}
