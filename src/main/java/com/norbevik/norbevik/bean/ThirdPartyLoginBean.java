/*
 * Holds the reply as a status code, a message and a result carrying the member id, a position and
 * an inner result code that is separate from the outer code.
 */
package com.norbevik.norbevik.bean;

/**
 * Reply of /qq/appLogin; result.resultCode 40104 means the openId is not bound yet.
 */
public class ThirdPartyLoginBean {

    /**
     * The outer code, independent of result.resultCode.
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
     * The signed-in member and the position the server holds.
     */
    public static class ResultBean {

        /**
         * The position is text here, unlike the double coordinates of the nearby reply, so it must
         * be parsed before use.
         */
        private String lat;
        private String lon;
        /**
         * The underscored field is read and written through getMember_id and setMember_id, which
         * keep its name as it stands.
         */
        private String member_id;
        /**
         * An int, so it reads 0 when never set. Zero is not 40104, so a missing value does not
         * mean unbound.
         */
        private int resultCode;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
