/*
 * Fluent builder for NetEvent: each setter stores one value and returns this, and build copies the
 * current values into a new event. There is no setter for arg2, so built events always have arg2
 * set to 0, and any object left unset stays null.
 */
package com.dratanex.bbhttp;

public class NetEventBuilder {
    private Object context;
    private Object what;
    private int arg1;
    private int arg2;
    private Object obj;
    private String repMsg;
    private NET_STATUS netStatus;

    /**
     * The builder can be reused; each call makes a separate event from the values set so far.
     */
    public NetEvent build() {
        return new NetEvent(what, arg1, arg2, obj, netStatus, context, repMsg);
    }

    public NetEventBuilder setArg1(int arg1) {
        this.arg1 = arg1;
        return this;
    }

    public NetEventBuilder setNetStatus(NET_STATUS netStatus) {
        this.netStatus = netStatus;
        return this;
    }

    public NetEventBuilder setWhat(Object what) {
        this.what = what;
        return this;
    }

    public NetEventBuilder setRepMsg(String repMsg) {
        this.repMsg = repMsg;
        return this;
    }

    public NetEventBuilder setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public NetEventBuilder setContext(Object context) {
        this.context = context;
        return this;
    }
}
