/*
 * Holds a paged list of messages as plain data: an outer envelope with an integer code, a message
 * text and a ResultBeanX, which carries paging counters, a PdBean and a list of ResultBean
 * entries. No method computes anything. Each getter returns the field as last stored, and each
 * setter overwrites it without checks, so ints start at 0, booleans at false and references at
 * null until set. All four classes implement Serializable, so a whole tree can go through Java
 * serialization as long as its list and Object fields hold serializable values at run time.
 */
package com.norbevik.norbevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The top of the tree; callers reach the entries through getResult().getResult(), which throws
 * NullPointerException if either level was never set.
 */
public class NewsListBean implements Serializable {

    private int code;
    private String message;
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
     * Static nested, so it can be created without an outer NewsListBean; its inner ResultBean is a
     * separate type, reached as NewsListBean.ResultBeanX.ResultBean, and shares its simple name
     * with the entry classes of the other beans in this package, so code using both needs
     * qualified names.
     */
    public static class ResultBeanX implements Serializable {
        /**
         * The paging numbers are independent fields: nothing here derives totalPage from
         * totalResult and showCount or keeps offset in step with currentPage, so whoever fills the
         * bean must set them to agreeing values.
         */
        private int currentPage;
        private int currentResult;
        private boolean entityOrField;
        private int limit;
        private int offset;
        private String pageStr;
        private String pageWeb;
        private PdBean pd;
        /**
         * Stored and returned by reference, so adding to the list obtained from getResult changes
         * this bean's contents; it is null rather than empty until setResult is called.
         */
        private List<ResultBean> result;
        private int showCount;
        private int totalPage;
        private int totalResult;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getCurrentResult() {
            return currentResult;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public String getPageStr() {
            return pageStr;
        }

        public String getPageWeb() {
            return pageWeb;
        }

        public PdBean getPd() {
            return pd;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public int getShowCount() {
            return showCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalResult() {
            return totalResult;
        }

        /**
         * The boolean getter uses the is prefix, so bean tooling sees a property named
         * entityOrField.
         */
        public boolean isEntityOrField() {
            return entityOrField;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setCurrentResult(int currentResult) {
            this.currentResult = currentResult;
        }

        public void setEntityOrField(boolean entityOrField) {
            this.entityOrField = entityOrField;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPageStr(String pageStr) {
            this.pageStr = pageStr;
        }

        public void setPageWeb(String pageWeb) {
            this.pageWeb = pageWeb;
        }

        public void setPd(PdBean pd) {
            this.pd = pd;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        /**
         * One message entry. Ids, names and both time fields are kept as strings exactly as
         * stored, so ordering or comparing send_time or read_time needs parsing by the caller; the
         * int fields category_id, status, type and both user types read as 0 when unset, which
         * cannot be told apart from a stored 0.
         */
        public static class ResultBean implements Serializable {
            private int category_id;
            private String content;
            private String from_user_name;
            private int from_user_type;
            private String from_userid;
            private String message_id;
            private String read_time;
            private String send_time;
            private int status;
            private String title;
            private String to_user_name;
            private int to_user_type;
            private String to_userid;
            private int type;
            private String url;

            /**
             * Accessors keep the underscore of the field name, so bean property names derived from
             * them, such as category_id, match the field names exactly.
             */
            public int getCategory_id() {
                return category_id;
            }

            public String getContent() {
                return content;
            }

            public String getFrom_user_name() {
                return from_user_name;
            }

            public int getFrom_user_type() {
                return from_user_type;
            }

            public String getFrom_userid() {
                return from_userid;
            }

            public String getMessage_id() {
                return message_id;
            }

            public String getRead_time() {
                return read_time;
            }

            public String getSend_time() {
                return send_time;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public int getTo_user_type() {
                return to_user_type;
            }

            public String getTo_userid() {
                return to_userid;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFrom_user_name(String from_user_name) {
                this.from_user_name = from_user_name;
            }

            public void setFrom_user_type(int from_user_type) {
                this.from_user_type = from_user_type;
            }

            public void setFrom_userid(String from_userid) {
                this.from_userid = from_userid;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public void setRead_time(String read_time) {
                this.read_time = read_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTo_user_name(String to_user_name) {
                this.to_user_name = to_user_name;
            }

            public void setTo_user_type(int to_user_type) {
                this.to_user_type = to_user_type;
            }

            public void setTo_userid(String to_userid) {
                this.to_userid = to_userid;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * category_id and status are typed Object, so they accept any value or null and a caller
         * must check the runtime type before casting; to_userid is an int here while the entries
         * keep to_userid as a String, so comparing the two needs a conversion.
         */
        public static class PdBean  implements Serializable {
            private Object category_id;
            private Object status;
            private int to_userid;

            public Object getCategory_id() {
                return category_id;
            }

            public Object getStatus() {
                return status;
            }

            public int getTo_userid() {
                return to_userid;
            }

            public void setCategory_id(Object category_id) {
                this.category_id = category_id;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setTo_userid(int to_userid) {
                this.to_userid = to_userid;
            }
        }
    }
}
