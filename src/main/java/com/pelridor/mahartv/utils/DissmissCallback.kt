/*
 * Callback that is fired when a guide overlay is dismissed.
 */
package com.pelridor.mahartv.utils

interface DissmissCallback {

    fun dismiss()

}
