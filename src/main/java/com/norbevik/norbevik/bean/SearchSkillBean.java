/*
 * Models a paged search reply: an outer code and message wrap a ResultBeanX, which carries paging
 * counters, a PdBean holding a techId with a lon/lat pair, and a list of ResultBean rows. Every
 * class is a mutable holder, and no method computes or checks anything, so the counters, the
 * PdBean values and the row list agree only as far as whoever fills them keeps them in step.
 * Reading a row means calling getResult, then getResult again, then indexing the list.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class SearchSkillBean {

    /**
     * Primitive, so an unset code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called.
     */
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
     * A nested class may not share the name of a class enclosing it, so this wrapper and its row
     * class ResultBean need distinct names; outside code reaches rows as
     * SearchSkillBean.ResultBeanX.ResultBean.
     */
    public static class ResultBeanX {

        /**
         * The paging fields are stored independently: setting totalResult does not update
         * totalPage, and offset and limit are not derived from currentPage and showCount, so
         * totalResult 45 with showCount 10 gives totalPage 5 only if the filler sets 5.
         */
        private int currentPage;
        private int showCount;
        private int totalPage;
        private int totalResult;
        private int currentResult;
        /**
         * Boolean, so an unset flag reads false.
         */
        private boolean entityOrField;
        private PdBean pd;
        private int offset;
        private int limit;
        /**
         * Stored by reference: setResult keeps the caller's list and getResult hands back that
         * same list, so adding or removing through either side changes what the bean holds; null
         * stays null and is not swapped for an empty list.
         */
        private List<ResultBean> result;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getShowCount() {
            return showCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalResult() {
            return totalResult;
        }

        public int getCurrentResult() {
            return currentResult;
        }

        public boolean isEntityOrField() {
            return entityOrField;
        }

        public PdBean getPd() {
            return pd;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        public void setCurrentResult(int currentResult) {
            this.currentResult = currentResult;
        }

        public void setEntityOrField(boolean entityOrField) {
            this.entityOrField = entityOrField;
        }

        public void setPd(PdBean pd) {
            this.pd = pd;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Holds lon and lat as strings, unlike the double lon and lat on each row, so comparing
         * the two needs a parse such as Double.parseDouble first.
         */
        public static class PdBean {

            private String techId;
            private String lon;
            private String lat;

            public String getTechId() {
                return techId;
            }

            public String getLon() {
                return lon;
            }

            public String getLat() {
                return lat;
            }

            public void setTechId(String techId) {
                this.techId = techId;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }

        /**
         * One listed entry, with numbers split across types: techPrice and age are strings, charm,
         * orderNum and num are ints, and lon and lat are doubles.
         */
        public static class ResultBean {

            private int memberId;
            private String techId;
            private String techName;
            private String memberTechId;
            private String headUrl;
            private String nickName;
            private String sex;
            private String age;
            private String attrPriceUnit;
            /**
             * The price is kept as a string, so any arithmetic needs parsing, and a blank or
             * non-numeric value is not rejected here.
             */
            private String techPrice;
            private String createTime;
            private String techIntroduce;
            /**
             * Doubles default to 0.0 when unset, which is a real coordinate, so an unset position
             * cannot be told apart from one at 0.0.
             */
            private double lon;
            private double lat;
            private int charm;
            private int orderNum;
            private String memberAddr;
            private int num;
            /**
             * A single string, not a list; this class does no splitting of it.
             */
            private String techPictures;

            public int getMemberId() {
                return memberId;
            }

            public String getTechId() {
                return techId;
            }

            public String getTechName() {
                return techName;
            }

            public String getMemberTechId() {
                return memberTechId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getAttrPriceUnit() {
                return attrPriceUnit;
            }

            public String getTechPrice() {
                return techPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTechIntroduce() {
                return techIntroduce;
            }

            public double getLon() {
                return lon;
            }

            public double getLat() {
                return lat;
            }

            public int getCharm() {
                return charm;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public String getMemberAddr() {
                return memberAddr;
            }

            public int getNum() {
                return num;
            }

            public String getTechPictures() {
                return techPictures;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setTechId(String techId) {
                this.techId = techId;
            }

            public void setTechName(String techName) {
                this.techName = techName;
            }

            public void setMemberTechId(String memberTechId) {
                this.memberTechId = memberTechId;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAttrPriceUnit(String attrPriceUnit) {
                this.attrPriceUnit = attrPriceUnit;
            }

            public void setTechPrice(String techPrice) {
                this.techPrice = techPrice;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setTechIntroduce(String techIntroduce) {
                this.techIntroduce = techIntroduce;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public void setMemberAddr(String memberAddr) {
                this.memberAddr = memberAddr;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setTechPictures(String techPictures) {
                this.techPictures = techPictures;
            }
        }
    }

}
