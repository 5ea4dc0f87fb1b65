/*
 * Envelope of a server reply as fastjson binds it from JSON: a numeric code, a message and a
 * result string, plus the raw reply text stored afterwards. ResponseCallback reads the code to
 * choose between its success and code-result paths.
 */
package com.dratanex.bbhttp;

public class NetInfo {

    private int code;
    private String message;
    private String result;
    private String originJson;
    private int missField;

    public int getCode() {
        return code;
    }

    /**
     * Filled after binding with the full reply text, so toString can show exactly what the server
     * sent.
     */
    public void setOriginJson(String originJson) {
        this.originJson = originJson;
    }

    public String getMessage() {
        return message;
    }


    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "NetInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result='" + result + '\'' +
                ", mOrignJson='" + originJson + '\'' +
                ", mMissField=" + missField +
                '}';
    }
}
