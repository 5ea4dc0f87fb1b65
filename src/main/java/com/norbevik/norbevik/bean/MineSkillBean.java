/*
 * Holds a code, a message and a list of ResultBean entries. Each entry describes one tech entry
 * tied to a member: ids, name, description, image, price with its unit, status, remark and three
 * counters. Fields are plain mutable holders, the getters return exactly what the setters stored,
 * and an unset list is null.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class MineSkillBean {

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

        private String createTime;
        /**
         * memberTechId and techId are two different string ids kept side by side.
         */
        private String memberTechId;
        /**
         * num, starNum and starRating are ints that default to 0, so an unset counter and a real
         * zero look the same.
         */
        private int num;
        private String png;
        /**
         * price and unit are separate strings, and neither is parsed or combined here.
         */
        private String price;
        private String remark;
        /**
         * starNum and starRating are independent fields. Nothing computes one from the other or
         * bounds either to a range.
         */
        private int starNum;
        private int starRating;
        private String techDes;
        private String techId;
        private String techName;
        /**
         * techStatus is free text, so any check on it is a string comparison in the caller.
         */
        private String techStatus;
        private String unit;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMemberTechId() {
            return memberTechId;
        }

        public void setMemberTechId(String memberTechId) {
            this.memberTechId = memberTechId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPng() {
            return png;
        }

        public void setPng(String png) {
            this.png = png;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public int getStarRating() {
            return starRating;
        }

        public void setStarRating(int starRating) {
            this.starRating = starRating;
        }

        public String getTechDes() {
            return techDes;
        }

        public void setTechDes(String techDes) {
            this.techDes = techDes;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getTechName() {
            return techName;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }

        public String getTechStatus() {
            return techStatus;
        }

        public void setTechStatus(String techStatus) {
            this.techStatus = techStatus;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
