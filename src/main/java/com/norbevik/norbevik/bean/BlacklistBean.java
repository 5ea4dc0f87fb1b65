/*
 * Holds a code, a message and a list of ResultBean entries, each with a member id, a head_url
 * string, a nickname and a sex value, all kept as strings in plain mutable fields. Nothing is
 * checked or converted, so an unset list is null and getResult hands back the same list that was
 * set.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class BlacklistBean {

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
         * Kept as a String here, unlike the int member_id used in CitywideBean and MineInfoBean,
         * so ids from these beans cannot be compared with == or equals without conversion.
         */
        private String black_member_id;
        private String head_url;
        private String nick_name;
        private String sex;

        public String getBlack_member_id() {
            return black_member_id;
        }

        public void setBlack_member_id(String black_member_id) {
            this.black_member_id = black_member_id;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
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
    }
}
