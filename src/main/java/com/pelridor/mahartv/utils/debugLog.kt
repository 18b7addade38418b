package com.pelridor.mahartv.utils

import android.util.Log

/**
 * Debug log lines, all under one tag: debugLog.l("...") from Java and Kotlin, or debugLog l "...".
 */
object debugLog {

    private const val TAG = "debugLog"

    @JvmStatic
    infix fun l(message: String?) {
        Log.d(TAG, message.toString())
    }
}
