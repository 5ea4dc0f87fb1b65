/*
 * Holds a code, a message and a two-level list. Each ResultBean entry carries an id, a name, an
 * image string and its own list of TechChildListBean children with status strings. All state is
 * plain mutable fields with no validation, so a reader gets back exactly the reference or value
 * last set, and an unset list reads as null rather than empty.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class AllSkillBean {

    /**
     * Defaults to 0 until setCode runs, so a real 0 cannot be told apart from an unset code.
     */
    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's contents.
     */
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
     * One top-level entry; its techId and techName sit alongside the children that belong to it.
     */
    public static class ResultBean {

        private String png;
        private String techId;
        private String techName;
        /**
         * Null until set, so callers walking the tree must check it before iterating.
         */
        private List<TechChildListBean> techChildList;

        public String getPng() {
            return png;
        }

        public void setPng(String png) {
            this.png = png;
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

        public List<TechChildListBean> getTechChildList() {
            return techChildList;
        }

        public void setTechChildList(List<TechChildListBean> techChildList) {
            this.techChildList = techChildList;
        }

        /**
         * Second-level entry with the same id, name and png trio as its parent plus three status
         * or description strings. All six are kept as text, so any comparison of status values is
         * a string comparison left to the caller.
         */
        public static class TechChildListBean {

            private String memberTechAuditDesc;
            private String memberTechStatus;
            private String png;
            private String techId;
            private String techName;
            private String techReleaseStatus;

            public String getMemberTechAuditDesc() {
                return memberTechAuditDesc;
            }

            public void setMemberTechAuditDesc(String memberTechAuditDesc) {
                this.memberTechAuditDesc = memberTechAuditDesc;
            }

            public String getMemberTechStatus() {
                return memberTechStatus;
            }

            public void setMemberTechStatus(String memberTechStatus) {
                this.memberTechStatus = memberTechStatus;
            }

            public String getPng() {
                return png;
            }

            public void setPng(String png) {
                this.png = png;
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

            public String getTechReleaseStatus() {
                return techReleaseStatus;
            }

            public void setTechReleaseStatus(String techReleaseStatus) {
                this.techReleaseStatus = techReleaseStatus;
            }
        }
    }
}
