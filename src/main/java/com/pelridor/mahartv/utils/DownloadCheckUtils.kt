/*
 * Broadcast receiver that checks the active network on each broadcast it gets. It saves the
 * network kind under the Hawk key "chktype" and passes it to the listener.
 */
package com.pelridor.mahartv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.orhanobut.hawk.Hawk

class DownloadCheckUtils(var callback: NetSwitchListener?) : BroadcastReceiver() {

    interface NetSwitchListener {
        fun NetSwitch(name: String)
    }


    override fun onReceive(context: Context?, intent: Intent?) {


        // With no listener, nothing is read or stored, not even the Hawk value.
        if (callback != null) {
            val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo= connectivityManager.activeNetworkInfo
            // When there is no active network, nothing is updated and the last saved type stays.
            if(networkInfo!=null)
            {
                // Any network type other than Wi-Fi, Ethernet included, is reported as CELLULAR.
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    Hawk.put("chktype","WIFI")
                    callback?.NetSwitch("WIFI")

                } else {
                    Hawk.put("chktype","CELLULAR")
                    callback?.NetSwitch("CELLULAR")

                }
            }

        }



    }
}
