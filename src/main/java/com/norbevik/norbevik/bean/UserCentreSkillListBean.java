/*
 * Models a reply whose result is a bare list of ResultBean rows, each with an int memberId and
 * four strings, rather than a paged wrapper as in SearchSkillBean; the classes only store and
 * return values.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class UserCentreSkillListBean {

    /**
     * Primitive, so an unset code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Stored by reference and returned as is; an absent list stays null, so callers should check
     * before iterating.
     */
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

        private int memberId;
        private String techId;
        private String techName;
        /**
         * png is a plain string like its neighbours, and nothing here checks its content.
         */
        private String png;
        private String memberTechId;

        public int getMemberId() {
            return memberId;
        }

        public String getTechId() {
            return techId;
        }

        public String getTechName() {
            return techName;
        }

        public String getPng() {
            return png;
        }

        public String getMemberTechId() {
            return memberTechId;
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

        public void setPng(String png) {
            this.png = png;
        }

        public void setMemberTechId(String memberTechId) {
            this.memberTechId = memberTechId;
        }
    }
}
