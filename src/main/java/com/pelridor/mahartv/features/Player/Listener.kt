/*
 * Callback contract that reports a bare success or failure, with no data attached.
 */
package com.pelridor.mahartv.features.Player

interface Listener {
    fun onSuccess()
    fun onFailure()
}
