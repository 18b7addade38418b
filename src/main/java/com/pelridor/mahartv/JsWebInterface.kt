/*
 * Bridges a page's JavaScript noAds call to the listener's CallADmov; WebView runs such calls off
 * the main thread.
 */
package com.pelridor.mahartv

import android.util.Log
import android.webkit.JavascriptInterface

class JsWebInterface(var callback: CallListener) {

    interface CallListener {
        fun CallADmov()
    }

    @JavascriptInterface
    fun noAds() {
        Log.d("mylog", "noADS>>>>")
        callback.CallADmov()
    }

    @JavascriptInterface
    fun makeToast(message: String?, lengthLong: Boolean) {
    }


}
