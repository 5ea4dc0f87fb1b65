/*
 * Holds a list of per-status order counts in the code, message and result envelope; each
 * ResultBean pairs an order_status string with a status_name and an int sum that reads 0 when
 * unset.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class OrderStateCountBean {

    private int code;
    private String message;
    /**
     * Returned by reference and null, not empty, until setResult is called.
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
        private String order_status;
        private String status_name;
        private int sum;

        public String getOrder_status() {
            return order_status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getSum() {
            return sum;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }
    }
}
