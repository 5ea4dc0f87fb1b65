/*
 * Holds a code, a message and a list of ResultBean entries. Each entry joins a member's profile
 * (id, nickname, sex, head URL, charm) with one tech entry's id, name, introduction, pictures,
 * price and price unit. Fields are plain mutable holders, and the getters return exactly what was
 * set.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class GuessYouLikeBean {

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

    /**
     * Uses camelCase names such as memberId and headUrl, while CitywideBean carries similar data
     * under member_id and head_url, so the two entry types are not interchangeable.
     */
    public static class ResultBean {

        private String attrPriceUnit;
        /**
         * charm is an int here but a String in MineInfoBean; here it reads 0 when unset.
         */
        private int charm;
        private String createTime;
        private String headUrl;
        /**
         * Defaults to 0 when unset; memberTechId beside it is a String and holds a separate value.
         */
        private int memberId;
        private String memberTechId;
        private String nickName;
        private String sex;
        private String techId;
        private String techIntroduce;
        private String techName;
        /**
         * Held as one string rather than a list.
         */
        private String techPictures;
        /**
         * Price and its unit are two separate strings. Showing a price needs both, and neither is
         * parsed here.
         */
        private String techPrice;

        public String getAttrPriceUnit() {
            return attrPriceUnit;
        }

        public int getCharm() {
            return charm;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMemberTechId() {
            return memberTechId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getTechId() {
            return techId;
        }

        public String getTechIntroduce() {
            return techIntroduce;
        }

        public String getTechName() {
            return techName;
        }

        public String getTechPictures() {
            return techPictures;
        }

        public String getTechPrice() {
            return techPrice;
        }

        public void setAttrPriceUnit(String attrPriceUnit) {
            this.attrPriceUnit = attrPriceUnit;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberTechId(String memberTechId) {
            this.memberTechId = memberTechId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public void setTechIntroduce(String techIntroduce) {
            this.techIntroduce = techIntroduce;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }

        public void setTechPictures(String techPictures) {
            this.techPictures = techPictures;
        }

        public void setTechPrice(String techPrice) {
            this.techPrice = techPrice;
        }
    }
}
