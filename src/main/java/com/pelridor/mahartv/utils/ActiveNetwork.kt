package com.pelridor.mahartv.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The device's active network, read when networkInfo is asked for.
 */
class ActiveNetwork(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkInfo: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo
}
