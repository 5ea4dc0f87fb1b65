/*
 * Holds a code, a message and a ResultBeanX, which wraps one page of ResultBean records together
 * with paging counters. Reading a record means calling getResult twice: getResult on the outer
 * bean gives the page, and getResult on the page gives the list. All fields are plain mutable
 * holders with no checks.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class DetailBean {

    private int code;
    private String message;
    /**
     * Null until setResult runs, so the second getResult call needs a null check on this value
     * first.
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
     * Named ResultBeanX while the record type inside it is ResultBean. Both levels expose a
     * getResult, so the return types, not the method names, tell the two levels apart.
     */
    public static class ResultBeanX {

        /**
         * The four paging ints default to 0 and are stored as given. Nothing ties currentPage to
         * totalPage or totalResult to the list size, so callers that page forward must compare
         * them themselves, for example by stopping when currentPage reaches totalPage.
         */
        private int currentPage;
        private List<ResultBean> result;
        private int showCount;
        private int totalPage;
        private int totalResult;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<ResultBean> getResult() {
            return result;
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

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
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

        /**
         * One record per order, with all six fields as strings, including the two times and the
         * sum.
         */
        public static class ResultBean {

            private String createTime;
            private String orderCode;
            /**
             * orderSum is text, so totalling records needs each value parsed first.
             */
            private String orderSum;
            private String payOrigin;
            private String payType;
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderSum() {
                return orderSum;
            }

            public String getPayOrigin() {
                return payOrigin;
            }

            public String getPayType() {
                return payType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderSum(String orderSum) {
                this.orderSum = orderSum;
            }

            public void setPayOrigin(String payOrigin) {
                this.payOrigin = payOrigin;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
