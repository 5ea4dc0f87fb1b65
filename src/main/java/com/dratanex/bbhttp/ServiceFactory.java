/*
 * Turns a service interface into a working object. Every call on the returned proxy goes to one
 * ServiceInvocationHandler built around the given context.
 */
package com.dratanex.bbhttp;

import android.content.Context;

import java.lang.reflect.Proxy;

/**
 * Creates a service whose annotated methods build NetRequests through ServiceInvocationHandler.
 */
public class ServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service, Context context) {
        // Proxy.newProxyInstance accepts only interfaces, so service must be one. The unchecked
        // cast holds because the proxy implements exactly that interface.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ServiceInvocationHandler(context));
    }
}
