/*
 * Data holder for one paged reply: a status code and message on top, then a page object with the
 * rows and the page count, each row one dynamic whose fields are all kept as raw strings.
 * UserPresenterImpl reads code first and touches result only when code is 200.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reply of /dynamic/getMemberDynamicList: one page of a member's dynamics.
 */
public class UserDynamicBean {

    /**
     * Success is 200 in the presenters; any other value sends message to the view instead.
     */
    private int code;
    private String message;
    /**
     * On a 200 reply loadUserDynamic goes straight through this to the row list, so a successful
     * reply is expected to carry it.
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
     * One page: its rows and the number of pages.
     */
    public static class ResultBeanX {

        /**
         * Rows of this page in reply order; loadUserDynamic hands only this list to the view.
         */
        private List<ResultBean> result;
        /**
         * loadMoreDynamic passes the whole page object, so the view receives this count together
         * with the rows.
         */
        private int totalPage;

        public List<ResultBean> getResult() {
            return result;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One dynamic; dynamicType tells pictures from video.
         */
        public static class ResultBean {

            /**
             * Time and type stay strings; nothing here parses or checks them.
             */
            private String createTime;
            private String dynamicDesc;
            private String dynamicType;
            private String sourceUrl;
            private String videoDefaultPng;

            public String getCreateTime() {
                return createTime;
            }

            public String getDynamicDesc() {
                return dynamicDesc;
            }

            public String getDynamicType() {
                return dynamicType;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public String getVideoDefaultPng() {
                return videoDefaultPng;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDynamicDesc(String dynamicDesc) {
                this.dynamicDesc = dynamicDesc;
            }

            public void setDynamicType(String dynamicType) {
                this.dynamicType = dynamicType;
            }

            public void setSourceUrl(String sourceUrl) {
                this.sourceUrl = sourceUrl;
            }

            public void setVideoDefaultPng(String videoDefaultPng) {
                this.videoDefaultPng = videoDefaultPng;
            }
        }
    }
}
