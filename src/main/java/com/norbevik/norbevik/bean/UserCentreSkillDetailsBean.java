/*
 * Models a skill-detail reply as four nested levels: the outer code and message wrap a ResultBean
 * with two int counts and a TechnicalDetailMessageBean, which lists TechAttrListBean attributes,
 * each with its own list of TechAttrDetailListBean entries. A caller walks getResult,
 * getTechnicalDetailMessage, getTechAttrList, then getTechAttrDetailList on each attribute. Every
 * level only stores and returns values; lists are held by reference, and nothing sorts, filters or
 * checks them.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class UserCentreSkillDetailsBean {

    /**
     * Primitive, so an unset code reads as 0.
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

    public static class ResultBean {

        /**
         * Both counts are ints that read 0 when unset, so a missing count looks the same as a real
         * zero.
         */
        private int pingjiaNum;
        private int xiadanNum;
        /**
         * Null until set; the counts above can be read without it, but every attribute lookup goes
         * through it.
         */
        private TechnicalDetailMessageBean technicalDetailMessage;

        public int getPingjiaNum() {
            return pingjiaNum;
        }

        public int getXiadanNum() {
            return xiadanNum;
        }

        public TechnicalDetailMessageBean getTechnicalDetailMessage() {
            return technicalDetailMessage;
        }

        public void setPingjiaNum(int pingjiaNum) {
            this.pingjiaNum = pingjiaNum;
        }

        public void setXiadanNum(int xiadanNum) {
            this.xiadanNum = xiadanNum;
        }

        public void setTechnicalDetailMessage(TechnicalDetailMessageBean technicalDetailMessage) {
            this.technicalDetailMessage = technicalDetailMessage;
        }

        public static class TechnicalDetailMessageBean {

            private int memberId;
            private String techId;
            private String techName;
            /**
             * Kept as a string, not an enum or boolean, so any value is accepted and callers
             * compare it as text.
             */
            private String memberReleaseStatus;
            /**
             * Held by reference: getTechAttrList returns the very list passed to setTechAttrList,
             * so edits through either are shared, and an absent list stays null.
             */
            private List<TechAttrListBean> techAttrList;

            public int getMemberId() {
                return memberId;
            }

            public String getTechId() {
                return techId;
            }

            public String getTechName() {
                return techName;
            }

            public String getMemberReleaseStatus() {
                return memberReleaseStatus;
            }

            public List<TechAttrListBean> getTechAttrList() {
                return techAttrList;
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

            public void setMemberReleaseStatus(String memberReleaseStatus) {
                this.memberReleaseStatus = memberReleaseStatus;
            }

            public void setTechAttrList(List<TechAttrListBean> techAttrList) {
                this.techAttrList = techAttrList;
            }

            /**
             * One attribute; its techAttrId and unit names match fields of
             * PostedSkillParameterBean, though no method here converts one into the other.
             */
            public static class TechAttrListBean {

                private String techAttrId;
                private String attrName;
                private String attrType;
                private String unit;
                /**
                 * sortIndex is only stored, and the list keeps the order it was given in, so
                 * sorting by it is left to the caller; indices 2 then 1 stay in that order here.
                 */
                private int sortIndex;
                /**
                 * memberAttrDetailValue and attrDetailId are plain strings beside the detail list;
                 * nothing links them to an entry's techAttrDetailId, so any matching is done by
                 * the caller.
                 */
                private String memberAttrDetailValue;
                /**
                 * Typed Object, so it may hold whatever the filler puts in, and callers need an
                 * instanceof check before casting it.
                 */
                private Object defaultText;
                private String attrDetailId;
                /**
                 * Held by reference like the outer list, and null when unset.
                 */
                private List<TechAttrDetailListBean> techAttrDetailList;

                public String getTechAttrId() {
                    return techAttrId;
                }

                public String getAttrName() {
                    return attrName;
                }

                public String getAttrType() {
                    return attrType;
                }

                public String getUnit() {
                    return unit;
                }

                public int getSortIndex() {
                    return sortIndex;
                }

                public String getMemberAttrDetailValue() {
                    return memberAttrDetailValue;
                }

                public Object getDefaultText() {
                    return defaultText;
                }

                public String getAttrDetailId() {
                    return attrDetailId;
                }

                public List<TechAttrDetailListBean> getTechAttrDetailList() {
                    return techAttrDetailList;
                }

                public void setTechAttrId(String techAttrId) {
                    this.techAttrId = techAttrId;
                }

                public void setAttrName(String attrName) {
                    this.attrName = attrName;
                }

                public void setAttrType(String attrType) {
                    this.attrType = attrType;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setSortIndex(int sortIndex) {
                    this.sortIndex = sortIndex;
                }

                public void setMemberAttrDetailValue(String memberAttrDetailValue) {
                    this.memberAttrDetailValue = memberAttrDetailValue;
                }

                public void setDefaultText(Object defaultText) {
                    this.defaultText = defaultText;
                }

                public void setAttrDetailId(String attrDetailId) {
                    this.attrDetailId = attrDetailId;
                }

                public void setTechAttrDetailList(List<TechAttrDetailListBean> techAttrDetailList) {
                    this.techAttrDetailList = techAttrDetailList;
                }

                /**
                 * One detail entry with its own sortIndex, independent of the parent's sortIndex;
                 * neither is used to order anything in this class.
                 */
                public static class TechAttrDetailListBean {

                    private String techAttrDetailId;
                    private int sortIndex;
                    private String attrValName;
                    /**
                     * A bare string, with no URL format check.
                     */
                    private String attrValSourceUrl;

                    public String getTechAttrDetailId() {
                        return techAttrDetailId;
                    }

                    public int getSortIndex() {
                        return sortIndex;
                    }

                    public String getAttrValName() {
                        return attrValName;
                    }

                    public String getAttrValSourceUrl() {
                        return attrValSourceUrl;
                    }

                    public void setTechAttrDetailId(String techAttrDetailId) {
                        this.techAttrDetailId = techAttrDetailId;
                    }

                    public void setSortIndex(int sortIndex) {
                        this.sortIndex = sortIndex;
                    }

                    public void setAttrValName(String attrValName) {
                        this.attrValName = attrValName;
                    }

                    public void setAttrValSourceUrl(String attrValSourceUrl) {
                        this.attrValSourceUrl = attrValSourceUrl;
                    }
                }
            }
        }
    }
}
