/*
 * Holds the reply as a status code, a message and one profile with nickname, age, sex, charm,
 * address, label, xingzuo and distance. Only num is boxed, so it alone can be absent without a
 * default.
 */
package com.norbevik.norbevik.bean;

/**
 * Reply of /technical/memberCenterHeadMessage: another member's profile.
 */
public class UserCentreBean {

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
     * The profile; num is the distance in metres, null when unknown.
     */
    public static class ResultBean {

        /**
         * Kept as text, unlike charm and memberId.
         */
        private String age;
        /**
         * An int, 0 when never set.
         */
        private int charm;
        private String headUrl;
        private String label;
        private String memberAddr;
        /**
         * An int id, 0 when never set.
         */
        private int memberId;
        private String nickName;
        /**
         * A boxed Integer so that it can be null. Unboxing a null num throws NullPointerException,
         * so check it first; a value of 250 means 250 metres.
         */
        private Integer num;
        private String sex;
        /**
         * Text, null until set, and used with the name as it stands.
         */
        private String xingzuo;

        public String getAge() {
            return age;
        }

        public int getCharm() {
            return charm;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getMemberAddr() {
            return memberAddr;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public Integer getNum() {
            return num;
        }

        public String getSex() {
            return sex;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMemberAddr(String memberAddr) {
            this.memberAddr = memberAddr;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setXingzuo(String xingzuo) {
            this.xingzuo = xingzuo;
        }
    }
}
