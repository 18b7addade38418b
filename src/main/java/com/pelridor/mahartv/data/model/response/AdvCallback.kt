/*
 * Lets a caller receive either a list of AdvModel entries or a bare failure signal.
 */
package com.pelridor.mahartv.data.model.response

interface AdvCallback {
    fun adList(adModelList: List<AdvModel>)
    fun error()

}
