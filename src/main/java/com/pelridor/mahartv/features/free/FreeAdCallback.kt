/*
 * Receives either a loaded list of ads or an error signal.
 */
package com.pelridor.mahartv.features.free

import com.pelridor.mahartv.data.model.response.Ads

interface FreeAdCallback {
    fun adList(adModelList: List<Ads>)
    fun error()
}
