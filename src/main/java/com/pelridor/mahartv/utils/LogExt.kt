package com.pelridor.mahartv.utils

/**
 * Writes this string as a debug log line, e.g. "SendViewCount::ok".l().
 */
fun String.l() {
    debugLog.l(this)
}
