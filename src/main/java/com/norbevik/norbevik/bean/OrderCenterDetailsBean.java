/*
 * Holds the details of a single order as plain data: the code and message envelope around one
 * ResultBean rather than a list. The ResultBean gathers order, technician, member, timing, rating
 * and payment fields, a GetRemainingTimeBean for the time left and a list of GiftResultBean
 * records. Almost every value, amounts and times included, is a String, so arithmetic or date
 * handling needs parsing by the caller, and a few fields are typed Object. Accessors only read or
 * overwrite fields, and none of these classes implements Serializable.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * result is a single object, so getResult() returns the order itself or null, never a page of
 * orders.
 */
public class OrderCenterDetailsBean {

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
     * Amounts such as order_sum, commodity_price and coupon_sum are strings, so a difference like
     * order_sum minus coupon_sum requires parsing both: Double.parseDouble("30.00") -
     * Double.parseDouble("5.00") gives 25.0, while null throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public static class ResultBean {
        private String tech_name;
        private String tech_id;
        private String commodity_price;
        private String appointment_time;
        private String commodity_id;
        /**
         * The time fields are plain strings with no format enforced here; an unset one is null, so
         * a caller formatting it must handle null.
         */
        private String refuse_refund_time;
        private String coupon_sum;
        private String finish_time;
        /**
         * coupon_code, remark and appeal_time are typed Object, so they accept any value including
         * null and need a type check before use as text.
         */
        private Object coupon_code;
        private String refund_time;
        private String rating_content;
        /**
         * order_status and order_status_name are stored separately, and this class does not keep
         * them in step.
         */
        private String order_status_name;
        private String create_time;
        private String member_img;
        private String order_status;
        private String order_sum;
        private String member_name;
        private String order_reminding;
        /**
         * Its accessors are getGetRemainingTime and setGetRemainingTime because the field name
         * itself starts with get.
         */
        private GetRemainingTimeBean getRemainingTime;
        /**
         * star_rating is kept as given text; nothing here limits it to a numeric range.
         */
        private String star_rating;
        private Object remark;
        private String commodity_unit;
        private Object appeal_time;
        private String pay_time;
        /**
         * Held by reference and null until set; getGiftResult returns the same list instance, so
         * changes made through it show up in this bean.
         */
        private List<GiftResultBean> giftResult;
        /**
         * member_id is a String here while PostedSkillBean.ResultBean keeps memberId as an int, so
         * matching the two needs a conversion.
         */
        private String member_id;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getTech_name() {
            return tech_name;
        }

        public String getTech_id() {
            return tech_id;
        }

        public String getCommodity_price() {
            return commodity_price;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public String getRefuse_refund_time() {
            return refuse_refund_time;
        }

        public String getCoupon_sum() {
            return coupon_sum;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public Object getCoupon_code() {
            return coupon_code;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getRating_content() {
            return rating_content;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMember_img() {
            return member_img;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_sum() {
            return order_sum;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getOrder_reminding() {
            return order_reminding;
        }

        public GetRemainingTimeBean getGetRemainingTime() {
            return getRemainingTime;
        }

        public String getStar_rating() {
            return star_rating;
        }

        public Object getRemark() {
            return remark;
        }

        public String getCommodity_unit() {
            return commodity_unit;
        }

        public Object getAppeal_time() {
            return appeal_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public List<GiftResultBean> getGiftResult() {
            return giftResult;
        }

        public void setTech_name(String tech_name) {
            this.tech_name = tech_name;
        }

        public void setTech_id(String tech_id) {
            this.tech_id = tech_id;
        }

        public void setCommodity_price(String commodity_price) {
            this.commodity_price = commodity_price;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public void setRefuse_refund_time(String refuse_refund_time) {
            this.refuse_refund_time = refuse_refund_time;
        }

        public void setCoupon_sum(String coupon_sum) {
            this.coupon_sum = coupon_sum;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setCoupon_code(Object coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public void setRating_content(String rating_content) {
            this.rating_content = rating_content;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_sum(String order_sum) {
            this.order_sum = order_sum;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setOrder_reminding(String order_reminding) {
            this.order_reminding = order_reminding;
        }

        public void setGetRemainingTime(GetRemainingTimeBean getRemainingTime) {
            this.getRemainingTime = getRemainingTime;
        }

        public void setStar_rating(String star_rating) {
            this.star_rating = star_rating;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setCommodity_unit(String commodity_unit) {
            this.commodity_unit = commodity_unit;
        }

        public void setAppeal_time(Object appeal_time) {
            this.appeal_time = appeal_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setGiftResult(List<GiftResultBean> giftResult) {
            this.giftResult = giftResult;
        }


        /**
         * Time remaining as five strings, unlike OrderCenterBean's class of the same simple name,
         * which uses ints; reading a part as a number needs parsing, for example
         * Integer.parseInt("05") gives 5, while null or non-numeric text throws
         * NumberFormatException.
         */
        public static class GetRemainingTimeBean {
            private String day;
            private String diff;
            private String hour;
            private String min;
            private String sec;

            public String getDay() {
                return day;
            }

            public String getDiff() {
                return diff;
            }

            public String getHour() {
                return hour;
            }

            public String getMin() {
                return min;
            }

            public String getSec() {
                return sec;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDiff(String diff) {
                this.diff = diff;
            }

            public void setHour(String hour) {
                this.hour = hour;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public void setSec(String sec) {
                this.sec = sec;
            }
        }

        /**
         * Every field is a String, stored and returned unchanged; numeric text such as gift_num or
         * diamond_num has to be parsed before any arithmetic, for example Integer.parseInt("3")
         * gives 3.
         */
        public static class GiftResultBean {
            private String gift_name;
            private String record_id;
            private String gift_num;
            private String order_code;
            private String diamond_num;
            private String gift_img;
            private String gift_id;

            public String getGift_name() {
                return gift_name;
            }

            public String getRecord_id() {
                return record_id;
            }

            public String getGift_num() {
                return gift_num;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getDiamond_num() {
                return diamond_num;
            }

            public String getGift_img() {
                return gift_img;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setGift_num(String gift_num) {
                this.gift_num = gift_num;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public void setDiamond_num(String diamond_num) {
                this.diamond_num = diamond_num;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }
        }
    }
}
