/*
 * Holds the reply in two levels. result is a wrapper whose own result is the list of members, so
 * rows are reached with getResult().getResult(). Unlike the discovery reply, the wrapper carries
 * no page count.
 */
package com.norbevik.norbevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /dynamic/nearbyPerson: one page of members near a position.
 */
public class NearbyPeopleBean {

    private int code;
    private String message;
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * One page of members.
     */
    public static class ResultBeanX {

        /**
         * Null until set. Guard it before iterating.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One member; num is the distance in metres. Serializable, it rides on a map marker.
         */
        public static class ResultBean implements Serializable {

            /**
             * Every field is a primitive or a String, so default serialization covers the whole
             * row.
             */
            private String age;
            private String headUrl;
            /**
             * Coordinates are doubles, ready for a map position without parsing. They read 0.0
             * when never set.
             */
            private double lat;
            private double lon;
            /**
             * An int id, 0 when never set.
             */
            private int memberId;
            private String nickName;
            /**
             * A whole number of metres, so 1500 means one and a half kilometres. It reads 0 when
             * never set.
             */
            private int num;
            private String sex;

            public String getAge() {
                return age;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public int getNum() {
                return num;
            }

            public String getSex() {
                return sex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
