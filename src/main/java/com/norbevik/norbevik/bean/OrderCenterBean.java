/*
 * Holds a paged list of orders as plain data, with the same code, message and result envelope as
 * NewsListBean. ResultBeanX carries the paging counters, a PdBean with a single buyer_member_id
 * and a list of ResultBean orders, and each order may carry a GetRemainingTimeBean split into day,
 * hour, min and sec. Every accessor just reads or overwrites one field with no checks or
 * conversion. None of these classes implements Serializable, so writing one with an
 * ObjectOutputStream throws NotSerializableException.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reach the orders through getResult().getResult(); each step returns null until its setter has
 * run.
 */
public class OrderCenterBean {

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
     * Same fields as NewsListBean.ResultBeanX but an unrelated type, so one cannot be passed where
     * the other is expected, and its inner class is OrderCenterBean.ResultBeanX.ResultBean.
     */
    public static class ResultBeanX {
        /**
         * The paging values are stored independently; totalPage, totalResult, showCount,
         * currentPage and offset are never checked against each other here.
         */
        private int totalPage;
        private String pageStr;
        private int limit;
        private boolean entityOrField;
        private int totalResult;
        private int showCount;
        private int currentPage;
        private int currentResult;
        private PdBean pd;
        private String pageWeb;
        private int offset;
        /**
         * Held by reference and null until set, so iterating getResult() on a bean whose list was
         * never set throws NullPointerException, while an empty list simply yields no orders.
         */
        private List<ResultBean> result;

        public int getTotalPage() {
            return totalPage;
        }

        public String getPageStr() {
            return pageStr;
        }

        public int getLimit() {
            return limit;
        }

        public boolean isEntityOrField() {
            return entityOrField;
        }

        public int getTotalResult() {
            return totalResult;
        }

        public int getShowCount() {
            return showCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getCurrentResult() {
            return currentResult;
        }

        public PdBean getPd() {
            return pd;
        }

        public String getPageWeb() {
            return pageWeb;
        }

        public int getOffset() {
            return offset;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setPageStr(String pageStr) {
            this.pageStr = pageStr;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setEntityOrField(boolean entityOrField) {
            this.entityOrField = entityOrField;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setCurrentResult(int currentResult) {
            this.currentResult = currentResult;
        }

        public void setPd(PdBean pd) {
            this.pd = pd;
        }

        public void setPageWeb(String pageWeb) {
            this.pageWeb = pageWeb;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Only holds the buyer id as an int, which reads 0 when unset.
         */
        public static class PdBean {
            private int buyer_member_id;

            public int getBuyer_member_id() {
                return buyer_member_id;
            }

            public void setBuyer_member_id(int buyer_member_id) {
                this.buyer_member_id = buyer_member_id;
            }
        }

        /**
         * One order row. Status fields and the order id stay strings, while order_sum and pay_sum
         * are doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004 and need rounding
         * before display or equality tests.
         */
        public static class ResultBean {
            private String order_id;
            private String order_code;
            private String update_time;
            private String order_status;
            private String star_rating;
            private String order_status_name;
            /**
             * Defaults to 0.0 when unset, which cannot be told apart from a stored zero amount.
             */
            private double order_sum;
            private String order_pay_status;
            private String order_next_change;
            private double pay_sum;
            /**
             * Typed Object, so it may hold any value or null and needs a type check before being
             * used as text.
             */
            private Object head_url;
            private String order_reminding;
            /**
             * The field name begins with get, so its accessors are getGetRemainingTime and
             * setGetRemainingTime; they are written by hand, so renaming the field alone leaves
             * those method names unchanged.
             */
            private GetRemainingTimeBean getRemainingTime;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getStar_rating() {
                return star_rating;
            }

            public String getOrder_status_name() {
                return order_status_name;
            }

            public double getOrder_sum() {
                return order_sum;
            }

            public String getOrder_pay_status() {
                return order_pay_status;
            }

            public String getOrder_next_change() {
                return order_next_change;
            }

            public double getPay_sum() {
                return pay_sum;
            }

            public Object getHead_url() {
                return head_url;
            }

            public String getOrder_reminding() {
                return order_reminding;
            }

            public GetRemainingTimeBean getGetRemainingTime() {
                return getRemainingTime;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public void setOrder_status_name(String order_status_name) {
                this.order_status_name = order_status_name;
            }

            public void setOrder_sum(double order_sum) {
                this.order_sum = order_sum;
            }

            public void setOrder_pay_status(String order_pay_status) {
                this.order_pay_status = order_pay_status;
            }

            public void setOrder_next_change(String order_next_change) {
                this.order_next_change = order_next_change;
            }

            public void setPay_sum(double pay_sum) {
                this.pay_sum = pay_sum;
            }

            public void setHead_url(Object head_url) {
                this.head_url = head_url;
            }

            public void setOrder_reminding(String order_reminding) {
                this.order_reminding = order_reminding;
            }

            public void setGetRemainingTime(GetRemainingTimeBean getRemainingTime) {
                this.getRemainingTime = getRemainingTime;
            }

            /**
             * Remaining time broken into int parts; diff is stored beside day, hour, min and sec,
             * and nothing here keeps them consistent with each other. The class of the same simple
             * name in OrderCenterDetailsBean holds these parts as strings, so values cannot be
             * copied between the two without conversion.
             */
            public static class GetRemainingTimeBean {
                private int min;
                private int sec;
                private int diff;
                private int day;
                private int hour;

                public int getMin() {
                    return min;
                }

                public int getSec() {
                    return sec;
                }

                public int getDiff() {
                    return diff;
                }

                public int getDay() {
                    return day;
                }

                public int getHour() {
                    return hour;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                public void setSec(int sec) {
                    this.sec = sec;
                }

                public void setDiff(int diff) {
                    this.diff = diff;
                }

                public void setDay(int day) {
                    this.day = day;
                }

                public void setHour(int hour) {
                    this.hour = hour;
                }
            }
        }
    }
}
