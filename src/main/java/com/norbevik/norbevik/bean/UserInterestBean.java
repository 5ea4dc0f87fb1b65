/*
 * Data holder for a reply whose payload is a flat list of named labels, wrapped twice: result,
 * then list, then name. Only the name of each label is kept.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reply of /common/getLevels for the interest labels: result.list holds the labels.
 */
public class UserInterestBean {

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
     * Wraps the list of labels.
     */
    public static class ResultBean {

        /**
         * Stays null when the reply carries no list, so callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One label.
         */
        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
