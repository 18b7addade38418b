/*
 * While a SwitchListener is set, this broadcast receiver labels the active network "WIFI" or
 * "CELLULAR", stores the label in Hawk under "chktype" and passes it to the listener.
 */
package com.pelridor.mahartv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.orhanobut.hawk.Hawk

class NetworkCheckUtils(var callback: NetworkCheckUtils.SwitchListener?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        callback?.let {
            val conMan = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, nothing is stored and no callback is made. Any type other
            // than Wi-Fi, Ethernet included, is labelled "CELLULAR".
            conMan.activeNetworkInfo?.let { info ->
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    Hawk.put("chktype","WIFI")
                    callback?.Checknetwork("WIFI")
                } else {
                    Hawk.put("chktype","CELLULAR")
                    callback?.Checknetwork("CELLULAR")
                }
            }
        }
    }

    interface SwitchListener {
        fun Checknetwork(name: String)
    }
}
