/*
 * When a callback is set, this broadcast receiver reads the current network info through
 * ActiveNetwork. It calls isOnline with the network's type name if the network is connected, and
 * calls offline otherwise, including when the info is null.
 */
package com.pelridor.mahartv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkUtils(var callback: NetworkUtils.NetworkCallback?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        callback?.let {

            val network = ActiveNetwork(context)
            val networkInfo = network.networkInfo

            if (networkInfo != null && networkInfo.isConnected) {
                callback!!.isOnline(networkInfo.typeName)

            } else {

                callback!!.offline()

            }

        }
    }

    interface NetworkCallback {
        fun isOnline(with: String)
        fun offline()
    }
}
