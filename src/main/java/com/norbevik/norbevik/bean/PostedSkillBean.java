/*
 * Holds nested attribute data in the code, message and result envelope: a ResultBean with member
 * and tech ids, a release status and a list of TechAttrListBean attributes. Each attribute carries
 * its name, type, default text, a requiredStatus string, a unit, a memberAttrDetailValue string
 * and a list of TechAttrDetailListBean options, giving a three-level tree. Both lower levels carry
 * a sortIndex int, but nothing here sorts the lists; they keep the order in which they were set.
 * Accessors only read or overwrite fields.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class PostedSkillBean {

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
     * memberId is an int that reads 0 when unset, while techId is a String that stays null until
     * set; memberReleaseStatus is free text whose values are not checked here.
     */
    public static class ResultBean {
        private int memberId;
        private String memberReleaseStatus;
        private String techId;
        private String techName;
        /**
         * Null until set and returned by reference; iterating it on a bean never filled throws
         * NullPointerException.
         */
        private List<TechAttrListBean> techAttrList;

        public int getMemberId() {
            return memberId;
        }

        public String getMemberReleaseStatus() {
            return memberReleaseStatus;
        }

        public String getTechId() {
            return techId;
        }

        public String getTechName() {
            return techName;
        }

        public List<TechAttrListBean> getTechAttrList() {
            return techAttrList;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberReleaseStatus(String memberReleaseStatus) {
            this.memberReleaseStatus = memberReleaseStatus;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }

        public void setTechAttrList(List<TechAttrListBean> techAttrList) {
            this.techAttrList = techAttrList;
        }

        /**
         * requiredStatus and attrType are strings, so any test on them is a string comparison made
         * by the caller with equals, since == compares references.
         */
        public static class TechAttrListBean {
            private String attrDetailId;
            private String attrName;
            private String attrType;
            private String defaultText;
            private String memberAttrDetailValue;
            private String requiredStatus;
            /**
             * sortIndex only records a position; to show attributes in that order a caller sorts a
             * copy, for example with Comparator.comparingInt(TechAttrListBean::getSortIndex), so
             * entries set with sortIndex 3, 1, 2 come out as 1, 2, 3.
             */
            private int sortIndex;
            private String techAttrId;
            private String unit;
            /**
             * Each attribute owns its own option list, held by reference and null until set.
             */
            private List<TechAttrDetailListBean> techAttrDetailList;

            public String getAttrDetailId() {
                return attrDetailId;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getAttrType() {
                return attrType;
            }

            public String getDefaultText() {
                return defaultText;
            }

            public String getMemberAttrDetailValue() {
                return memberAttrDetailValue;
            }

            public String getRequiredStatus() {
                return requiredStatus;
            }

            public int getSortIndex() {
                return sortIndex;
            }

            public String getTechAttrId() {
                return techAttrId;
            }

            public String getUnit() {
                return unit;
            }

            public List<TechAttrDetailListBean> getTechAttrDetailList() {
                return techAttrDetailList;
            }

            public void setAttrDetailId(String attrDetailId) {
                this.attrDetailId = attrDetailId;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public void setAttrType(String attrType) {
                this.attrType = attrType;
            }

            public void setDefaultText(String defaultText) {
                this.defaultText = defaultText;
            }

            public void setMemberAttrDetailValue(String memberAttrDetailValue) {
                this.memberAttrDetailValue = memberAttrDetailValue;
            }

            public void setRequiredStatus(String requiredStatus) {
                this.requiredStatus = requiredStatus;
            }

            public void setSortIndex(int sortIndex) {
                this.sortIndex = sortIndex;
            }

            public void setTechAttrId(String techAttrId) {
                this.techAttrId = techAttrId;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setTechAttrDetailList(List<TechAttrDetailListBean> techAttrDetailList) {
                this.techAttrDetailList = techAttrDetailList;
            }

            /**
             * One option of an attribute, with the same sortIndex pattern as its parent;
             * attrValSourceUrl is stored as given text with no URL parsing here.
             */
            public static class TechAttrDetailListBean {
                private String attrValName;
                private String attrValSourceUrl;
                private int sortIndex;
                private String techAttrDetailId;

                public String getAttrValName() {
                    return attrValName;
                }

                public String getAttrValSourceUrl() {
                    return attrValSourceUrl;
                }

                public int getSortIndex() {
                    return sortIndex;
                }

                public String getTechAttrDetailId() {
                    return techAttrDetailId;
                }

                public void setAttrValName(String attrValName) {
                    this.attrValName = attrValName;
                }

                public void setAttrValSourceUrl(String attrValSourceUrl) {
                    this.attrValSourceUrl = attrValSourceUrl;
                }

                public void setSortIndex(int sortIndex) {
                    this.sortIndex = sortIndex;
                }

                public void setTechAttrDetailId(String techAttrDetailId) {
                    this.techAttrDetailId = techAttrDetailId;
                }
            }
        }
    }
}
