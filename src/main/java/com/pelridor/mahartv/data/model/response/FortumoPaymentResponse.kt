/*
 * Gson model for a reply that holds one message string, which is null when the key is absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FortumoPaymentResponse(
    @Expose
    @SerializedName("message")
    var message: String? = null
) {
}
