/*
 * Describes one request: path, method type, form params or JSON body, and the type arguments used
 * to parse the reply.
 */
package com.dratanex.bbhttp;

import java.lang.reflect.Type;

public class NetRequestData {
    public HttpRequestType requestType;
    public String url;
    public HttpParams params;
    String methodName;
    HttpRequestContent content;
    Type[] typeArgs;
    String jsonBody;

    public enum HttpRequestType {GET, POST, POSTJSON}

    public enum HttpRequestContent {DEFAULT, FILE}

}
