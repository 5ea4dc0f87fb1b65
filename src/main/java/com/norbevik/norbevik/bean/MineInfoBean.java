/*
 * Holds a code, a message and one ResultBean describing a single member: identity and profile
 * strings, several status strings, registration details and a set of fields typed as Object. Each
 * field is read and written only through its own getter and setter, with no validation or
 * conversion. Every value comes back as it was stored, and unset references read as null.
 */
package com.norbevik.norbevik.bean;

public class MineInfoBean {

    private int code;
    private String message;
    /**
     * A single object, not a list. It stays null until setResult runs, so callers must check it
     * before reading any member field.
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

    public static class ResultBean {

        /**
         * age is kept as text beside birthday, and the bean does not derive one from the other.
         */
        private String age;
        /**
         * The Object-typed fields (alternate_field, email, openid, password_prompt_question,
         * rights, ry_token, tx_type, video_url) accept any value. Code reading them has to test
         * the runtime type before casting, and a wrong cast fails with ClassCastException at the
         * reader, not here.
         */
        private Object alternate_field;
        private String bank_information_status;
        private String birthday;
        /**
         * charm is a String here while GuessYouLikeBean keeps it as an int, so values from the two
         * cannot be compared directly.
         */
        private String charm;
        private Object email;
        private String head_url;
        private String label;
        /**
         * The only int field in the entry; it reads 0 when unset.
         */
        private int member_id;
        private String member_name;
        /**
         * member_status, real_name_auth_status and bank_information_status are free strings, so
         * any meaning of their values is decided by the code that reads them.
         */
        private String member_status;
        private String nick_name;
        private Object openid;
        private Object password_prompt_question;
        private String real_name_auth_status;
        private String register_ip_address;
        private String register_time;
        private Object rights;
        private String role_id;
        private Object ry_token;
        private String sex;
        /**
         * telephone and register_ip_address are stored as plain text and returned exactly as
         * stored.
         */
        private String telephone;
        private Object tx_type;
        /**
         * unionid is a String while openid above is an Object, so the two must be handled
         * differently when read.
         */
        private String unionid;
        private Object video_url;
        private String xingzuo;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public Object getAlternate_field() {
            return alternate_field;
        }

        public void setAlternate_field(Object alternate_field) {
            this.alternate_field = alternate_field;
        }

        public String getBank_information_status() {
            return bank_information_status;
        }

        public void setBank_information_status(String bank_information_status) {
            this.bank_information_status = bank_information_status;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCharm() {
            return charm;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_status() {
            return member_status;
        }

        public void setMember_status(String member_status) {
            this.member_status = member_status;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public Object getPassword_prompt_question() {
            return password_prompt_question;
        }

        public void setPassword_prompt_question(Object password_prompt_question) {
            this.password_prompt_question = password_prompt_question;
        }

        public String getReal_name_auth_status() {
            return real_name_auth_status;
        }

        public void setReal_name_auth_status(String real_name_auth_status) {
            this.real_name_auth_status = real_name_auth_status;
        }

        public String getRegister_ip_address() {
            return register_ip_address;
        }

        public void setRegister_ip_address(String register_ip_address) {
            this.register_ip_address = register_ip_address;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public Object getRights() {
            return rights;
        }

        public void setRights(Object rights) {
            this.rights = rights;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public Object getRy_token() {
            return ry_token;
        }

        public void setRy_token(Object ry_token) {
            this.ry_token = ry_token;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public Object getTx_type() {
            return tx_type;
        }

        public void setTx_type(Object tx_type) {
            this.tx_type = tx_type;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public void setXingzuo(String xingzuo) {
            this.xingzuo = xingzuo;
        }
    }

}
