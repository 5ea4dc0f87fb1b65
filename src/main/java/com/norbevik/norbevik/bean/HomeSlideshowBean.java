/*
 * Holds a code, a message and a list of ResultBean entries, each with three upper-case string
 * fields for an image's content, path and URL. The fields are plain mutable holders with no
 * checks, and an unset list is null.
 */
package com.norbevik.norbevik.bean;

import java.util.List;

public class HomeSlideshowBean {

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
     * Field names are all capitals, so the accessors come out as getADVERT_IMG_PATH and similar,
     * and renaming a field means renaming its pair of accessors.
     */
    public static class ResultBean {

        private String ADVERT_IMG_CONTENT;
        private String ADVERT_IMG_PATH;
        private String ADVERT_IMG_URL;

        public String getADVERT_IMG_CONTENT() {
            return ADVERT_IMG_CONTENT;
        }

        public void setADVERT_IMG_CONTENT(String ADVERT_IMG_CONTENT) {
            this.ADVERT_IMG_CONTENT = ADVERT_IMG_CONTENT;
        }

        public String getADVERT_IMG_PATH() {
            return ADVERT_IMG_PATH;
        }

        public void setADVERT_IMG_PATH(String ADVERT_IMG_PATH) {
            this.ADVERT_IMG_PATH = ADVERT_IMG_PATH;
        }

        public String getADVERT_IMG_URL() {
            return ADVERT_IMG_URL;
        }

        public void setADVERT_IMG_URL(String ADVERT_IMG_URL) {
            this.ADVERT_IMG_URL = ADVERT_IMG_URL;
        }
    }
}
