// Stand-in for Baidu's map SDK: start-up of the SDK; the stand-in draws no tiles, so there is nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here; Baidu's initialize sets up the SDK before map views.
     */
    public static void initialize(Context context) {
    }
}
