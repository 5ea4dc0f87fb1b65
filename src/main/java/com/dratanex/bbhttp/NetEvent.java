/*
 * Plain holder for the outcome of one request as handed to NetListener callbacks: a status, the
 * requesting object in what, two int arguments, a result object and a response message.
 * NetEventBuilder fills it through the full constructor.
 */
package com.dratanex.bbhttp;

public class NetEvent {
    public NET_STATUS netStatus;
    public Object context;
    public Object what;
    public int arg1;
    public int arg2;
    public Object obj;
    public String repMsg;

    public NetEvent() {

    }

    public NetEvent(Object what, int arg1, int arg2, Object obj, NET_STATUS netStatus, Object context, String repMsg) {
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.obj = obj;
        this.netStatus = netStatus;
        this.context = context;
        this.repMsg = repMsg;
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException only
     * where the result is assigned.
     */
    public <T> T getObj() {
        return (T) obj;
    }

    @Override
    public String toString() {
        return "NetEvent{" +
                "context=" + context +
                ", what=" + what +
                ", arg1=" + arg1 +
                ", arg2=" + arg2 +
                ", obj=" + obj +
                ", repMsg='" + repMsg + '\'' +
                ", netStatus=" + netStatus +
                '}';
    }
}
