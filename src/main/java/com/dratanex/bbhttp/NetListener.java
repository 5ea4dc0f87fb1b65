/*
 * Request callbacks; onEvent returns whether the listener handled the event itself.
 */
package com.dratanex.bbhttp;

public abstract interface NetListener {
    public void onResponse(NetEvent netEvent, okhttp3.Call call);

    public boolean onEvent(NetEvent netEvent);
}
