/*
 * Holds the reply in two levels. The outer result is a page object, and that object's own result
 * is the list of rows, so the rows are reached with getResult().getResult(). The page object also
 * carries totalPage, and each row carries one member's summary together with the text and media of
 * one dynamic.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

/**
 * Reply of /dynamic/discovery: one page of members' dynamics.
 */
public class FindListBean {

    private int code;
    private String message;
    /**
     * Null until set. Guard it before the second getResult() call.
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
         * The rows of this page only, and null until set.
         */
        private List<ResultBean> result;
        /**
         * An int, so it reads 0 when the reply never sets it.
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
         * One dynamic. sourceUrl is a comma list of picture paths or a single video path.
         */
        public static class ResultBean {

            /**
             * age is text while charm is an int, so the two need different handling when they are
             * displayed.
             */
            private String age;
            private int charm;
            private String createTime;
            /**
             * Kept as text; nothing here parses it into a date.
             */
            private String dynamicDesc;
            private String headUrl;
            private String memberAddr;
            /**
             * An int, unlike the String ids used in other replies.
             */
            private int memberId;
            private String nickName;
            private String sex;
            /**
             * Splitting "a.jpg,b.jpg" on commas yields two picture paths, while a lone video path
             * yields one entry.
             */
            private String sourceUrl;
            private String videoDefaultPng;

            public String getAge() {
                return age;
            }

            public int getCharm() {
                return charm;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDynamicDesc() {
                return dynamicDesc;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getMemberAddr() {
                return memberAddr;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSex() {
                return sex;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public String getVideoDefaultPng() {
                return videoDefaultPng;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDynamicDesc(String dynamicDesc) {
                this.dynamicDesc = dynamicDesc;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setMemberAddr(String memberAddr) {
                this.memberAddr = memberAddr;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSex(String sex) {
                this.sex = sex;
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
