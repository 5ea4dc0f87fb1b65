/*
 * Models a paged comment reply: an outer code and message wrap a ResultBeanX that holds paging
 * counters, a PdBean with only a techId, and a single ResultBean carrying a double zongheStar and
 * a list of RatingListBean entries. Unlike in SearchSkillBean, the entries sit one level deeper,
 * so a caller reads getResult, getResult, then getRatingList before indexing. Every class only
 * stores and returns values, and none computes or checks them.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class SkillCommentListBean {

    /**
     * Primitive, so an unset code reads as 0.
     */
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
     * The X suffix is needed because a nested class may not share the name of a class enclosing
     * it, and this class encloses ResultBean.
     */
    public static class ResultBeanX {

        /**
         * A single object, not a list as in SearchSkillBean's ResultBeanX; it is null until
         * setResult is called, so a missing block must be checked before calling getRatingList.
         */
        private ResultBean result;
        /**
         * The paging counters are independent fields, and none is derived from another, so they
         * stay consistent only if the filler sets them so.
         */
        private int currentPage;
        private int showCount;
        private int totalPage;
        private int totalResult;
        private int currentResult;
        private boolean entityOrField;
        private PdBean pd;
        private int offset;
        private int limit;

        public ResultBean getResult() {
            return result;
        }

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

        public void setResult(ResultBean result) {
            this.result = result;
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

        /**
         * Pairs the double zongheStar with the rating entries; nothing here computes zongheStar
         * from the entries' starRating values, so the two agree only as supplied.
         */
        public static class ResultBean {

            private double zongheStar;
            /**
             * Kept by reference: setRatingList stores the caller's list and getRatingList returns
             * it, so edits on either side are shared, and an absent list stays null rather than
             * empty.
             */
            private List<RatingListBean> ratingList;

            public double getZongheStar() {
                return zongheStar;
            }

            public List<RatingListBean> getRatingList() {
                return ratingList;
            }

            public void setZongheStar(double zongheStar) {
                this.zongheStar = zongheStar;
            }

            public void setRatingList(List<RatingListBean> ratingList) {
                this.ratingList = ratingList;
            }

            /**
             * One rating entry, where starRating is a double while orderGiftNum is a string, so a
             * count read from it needs parsing; Integer.parseInt("3") gives 3.
             */
            public static class RatingListBean {

                private String headUrl;
                private String nickName;
                private String orderGift;
                private String orderGiftNum;
                private String createTime;
                /**
                 * When unset it reads 0.0, which cannot be told apart here from a real rating of
                 * 0.
                 */
                private double starRating;
                private String ratingContent;

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getOrderGift() {
                    return orderGift;
                }

                public String getOrderGiftNum() {
                    return orderGiftNum;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public double getStarRating() {
                    return starRating;
                }

                public String getRatingContent() {
                    return ratingContent;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setOrderGift(String orderGift) {
                    this.orderGift = orderGift;
                }

                public void setOrderGiftNum(String orderGiftNum) {
                    this.orderGiftNum = orderGiftNum;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setStarRating(double starRating) {
                    this.starRating = starRating;
                }

                public void setRatingContent(String ratingContent) {
                    this.ratingContent = ratingContent;
                }
            }
        }

        /**
         * Holds only techId, unlike the PdBean in SearchSkillBean, which also carries lon and lat;
         * the two are separate classes and not interchangeable.
         */
        public static class PdBean {

            private String techId;

            public String getTechId() {
                return techId;
            }

            public void setTechId(String techId) {
                this.techId = techId;
            }
        }
    }
}
