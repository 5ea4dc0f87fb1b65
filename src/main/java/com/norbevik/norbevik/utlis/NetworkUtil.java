/*
 * Sorts the current connection into three codes from the connectivity service's active network.
 */
package com.norbevik.norbevik.utlis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 0 = no network, 1 = Wi-Fi, 2 = any other connection.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but isn't connected yet counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Mobile data, Ethernet and every other non-Wi-Fi type all give 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
