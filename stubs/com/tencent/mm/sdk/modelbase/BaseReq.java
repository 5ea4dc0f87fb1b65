// Stand-in for the WeChat SDK's BaseReq: what every request to WeChat carries.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
