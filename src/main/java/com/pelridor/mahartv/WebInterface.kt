/*
 * Exposes noAds to page JavaScript and forwards it to CallADmov with the pos fixed at
 * construction, so one listener can tell instances apart.
 */
package com.pelridor.mahartv

import android.util.Log
import android.webkit.JavascriptInterface

class WebInterface(var callback: CallListener,var pos: Int) {
    interface CallListener {
        fun CallADmov(pos:Int)
    }

    @JavascriptInterface
    fun noAds() {
        Log.d("mylog", "noADS>>>>")
        callback.CallADmov(pos)
    }

    @JavascriptInterface
    fun makeToast(message: String?, lengthLong: Boolean) {
        Log.d("mylog", "message>>>")
    }
}
