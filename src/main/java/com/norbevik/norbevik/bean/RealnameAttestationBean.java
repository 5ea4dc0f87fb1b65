/*
 * Holds a reply made of a numeric code, a message and one nested ResultBean record, all as plain
 * mutable fields with matching getters and setters and no checks or derived values. The nested
 * record keeps certificate data, dates and picture links as strings beside a single int member_id.
 */
package com.norbevik.norbevik.bean;

public class RealnameAttestationBean {

    /**
     * A primitive int, so a reply with no code set reads as 0 rather than null.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers reading nested fields must check it first.
     */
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
     * Nine string fields and one int; the accessor names keep the underscores of the field names,
     * so renaming a field means renaming both of its accessors to match.
     */
    public static class ResultBean {

        private String auth_id;
        private String real_name;
        /**
         * Begin and end dates stay unparsed strings; nothing here checks their format or that the
         * begin comes before the end.
         */
        private String certificate_begin_date;
        private String certificate_end_date;
        /**
         * The only numeric field in the record; an unset value stays 0.
         */
        private int member_id;
        private String certificate_type;
        private String certificate_no;
        /**
         * The three picture fields each hold a link as a bare string, with no check that it is
         * well formed.
         */
        private String zm_pic_url;
        private String fm_pic_url;
        private String sc_pic_url;

        public String getAuth_id() {
            return auth_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCertificate_begin_date() {
            return certificate_begin_date;
        }

        public String getCertificate_end_date() {
            return certificate_end_date;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getCertificate_type() {
            return certificate_type;
        }

        public String getCertificate_no() {
            return certificate_no;
        }

        public String getZm_pic_url() {
            return zm_pic_url;
        }

        public String getFm_pic_url() {
            return fm_pic_url;
        }

        public String getSc_pic_url() {
            return sc_pic_url;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setCertificate_begin_date(String certificate_begin_date) {
            this.certificate_begin_date = certificate_begin_date;
        }

        public void setCertificate_end_date(String certificate_end_date) {
            this.certificate_end_date = certificate_end_date;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setCertificate_type(String certificate_type) {
            this.certificate_type = certificate_type;
        }

        public void setCertificate_no(String certificate_no) {
            this.certificate_no = certificate_no;
        }

        public void setZm_pic_url(String zm_pic_url) {
            this.zm_pic_url = zm_pic_url;
        }

        public void setFm_pic_url(String fm_pic_url) {
            this.fm_pic_url = fm_pic_url;
        }

        public void setSc_pic_url(String sc_pic_url) {
            this.sc_pic_url = sc_pic_url;
        }
    }
}
