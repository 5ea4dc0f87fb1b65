/*
 * Holds the reply as a status code, a message and a plain list of id and name pairs.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reply of /technical/hotSearchTech and /dynamic/searchTechNameList: skill names.
 */
public class HotSearchBean {

    private int code;
    private String message;
    /**
     * Null until set, and carries no page wrapper.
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

    /**
     * One skill.
     */
    public static class ResultBean {

        /**
         * Both fields are text and null until set.
         */
        private String techId;
        private String techName;

        public String getTechId() {
            return techId;
        }

        public String getTechName() {
            return techName;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }
    }
}
