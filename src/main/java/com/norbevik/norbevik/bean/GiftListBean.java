package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reply of /gift/auth/list: the gifts that can be sent.
 */
public class GiftListBean {

    private int code;
    private String message;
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

    /**
     * One gift and its price in diamonds.
     */
    public static class ResultBean {

        private int diamond;
        private String giftId;

        public int getDiamond() {
            return diamond;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }
    }
}
