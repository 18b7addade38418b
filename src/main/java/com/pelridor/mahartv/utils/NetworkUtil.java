/*
 * Answers connectivity questions from ConnectivityManager's active network: whether it is
 * connected, and whether that connection is Wi-Fi or mobile data.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static boolean isNetworkConnected(Context context) {
        // Null means there is no active network. Being present is not enough, because the network
        // must also report itself connected.
        NetworkInfo activeNetwork = activeNetwork(context);
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * 1 on Wi-Fi, 2 on mobile data, 0 when not connected (or on another network type).
     */
    public static int wifiOrCellular(Context context) {
        NetworkInfo activeNetwork = activeNetwork(context);
        // A network that exists but is not connected falls through to 0, the same as having no
        // network.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Queried fresh on every call; nothing is cached between calls.
        return cm.getActiveNetworkInfo();
    }
}
