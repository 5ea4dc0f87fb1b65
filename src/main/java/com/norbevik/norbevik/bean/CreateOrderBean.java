/*
 * Holds a code, a message and a single ResultBean with an order code, a tech id and name, and a
 * commodity id, price and unit, all as strings. Both the outer class and its nested ResultBean
 * implement Serializable, so the whole object graph can be passed through Java serialization.
 */
package com.norbevik.norbevik.bean;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {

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
     * Must stay Serializable, because serializing an outer bean with a non-null result would
     * otherwise throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * The field starts with a capital letter, yet its accessors are getTechName and
         * setTechName, the same names a lowercase techName would get.
         */
        private String TechName;
        private String commodityPrice;
        private String commodity_id;
        private String commodity_unit;
        private String orderCode;
        private String tech_id;

        public String getCommodityPrice() {
            return commodityPrice;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public String getCommodity_unit() {
            return commodity_unit;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getTechName() {
            return TechName;
        }

        public String getTech_id() {
            return tech_id;
        }

        public void setCommodityPrice(String commodityPrice) {
            this.commodityPrice = commodityPrice;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public void setCommodity_unit(String commodity_unit) {
            this.commodity_unit = commodity_unit;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setTechName(String TechName) {
            this.TechName = TechName;
        }

        public void setTech_id(String tech_id) {
            this.tech_id = tech_id;
        }
    }
}
