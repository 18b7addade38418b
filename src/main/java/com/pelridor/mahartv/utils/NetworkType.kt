/*
 * When a callback is set, this broadcast receiver reports a name for the active network and
 * whether it is connected. It passes null and false when there is no active network or the network
 * is not connected.
 */
package com.pelridor.mahartv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkType(var callBack: NetworkType.NetworkTypeCallback?) : BroadcastReceiver() {

    interface NetworkTypeCallback {
        fun checkNetworkType(name: String?, isOnline: Boolean)
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        callBack?.let {
            // context!! throws if the receiver is invoked with a null context.
            val conMan = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            conMan.activeNetworkInfo?.let { info ->
                if (info.isConnected){
                    if (info.type == ConnectivityManager.TYPE_WIFI) {
                        // For Wi-Fi the name is extraInfo, falling back to "wifi" when extraInfo
                        // is null. For mobile, extraInfo is passed even when it is null.
                        if (info.extraInfo != null) {
                            callBack!!.checkNetworkType(info.extraInfo, true)
                        } else {
                            callBack!!.checkNetworkType("wifi", true)
                        }
                    }
                    // A connected network of any other type, such as Ethernet, produces no
                    // callback at all.
                    if (info.type == ConnectivityManager.TYPE_MOBILE) {
                        callBack!!.checkNetworkType(info.extraInfo, true)
                    }
                }else{
                    callBack!!.checkNetworkType(null, false)
                }

            }?: run {
                callBack!!.checkNetworkType(null, false)
            }
        }


    }
}
